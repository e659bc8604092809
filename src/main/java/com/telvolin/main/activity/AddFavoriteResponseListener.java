/*
 * Parses the add-favorite reply; when its responseHeader status is 200, the checkbox, its label
 * and a toast all mark the post as favorited.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.Listener;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;

import org.json.JSONObject;

class AddFavoriteResponseListener implements Listener<String> {
	private final CarDetailsActivity activity;

	AddFavoriteResponseListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	public void parseAddFavoriteResponse(String response) {
		Logger.logDebug("============add fav response = " + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
			// Any other status changes nothing and shows no toast; a reply without responseHeader
			// throws here and the catch below only prints it.
			if (responseHeader.optInt("status") == 200) {
				activity.favCheckBox.setChecked(true);
				activity.favCheckBox.setOnCheckedChangeListener(activity.favCheckedListener);
				CommonUtils.showToast(activity, "添加收藏成功！");
				activity.favCheckBox.setText("已收藏");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onResponse(String response) {
		parseAddFavoriteResponse(response);
	}

}
