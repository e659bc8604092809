/*
 * Parses the remove-favorite reply; when its responseHeader status is 200, the checkbox, its label
 * and a toast show the post as not favorited.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.Listener;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;

import org.json.JSONObject;

class DeleteFavoriteResponseListener implements Listener<String> {
	private final CarDetailsActivity activity;

	DeleteFavoriteResponseListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	public void parseDeleteFavoriteResponse(String response) {
		Logger.logDebug("============delete fav response = " + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
			// Other statuses leave the checkbox untouched and show no toast; a missing
			// responseHeader throws, and the catch below only prints it.
			if (responseHeader.optInt("status") == 200) {
				activity.favCheckBox.setChecked(false);
				activity.favCheckBox.setOnCheckedChangeListener(activity.favCheckedListener);
				CommonUtils.showToast(activity, "取消收藏成功！");
				activity.favCheckBox.setText("收藏");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
		parseDeleteFavoriteResponse(response);
	}

}
