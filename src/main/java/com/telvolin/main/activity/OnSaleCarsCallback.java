/*
 * Shows the seller's on-sale count from a reply whose body is the count itself; on failure it
 * re-syncs the favorite checkbox with the post.
 */
package com.telvolin.main.activity;

import android.graphics.Color;

import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class OnSaleCarsCallback implements ResponseCallback {
	private final CarDetailsActivity activity;

	OnSaleCarsCallback(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		Logger.logDebug("============get onsale cars response = " + response.response);
		try {
			if (response.responseHeader.code == 200) {
				String strCount = response.response;
				// For a body of 12 this builds 在售车源12辆, with 12 drawn in orange.
				String content = "在售车源" + strCount + "辆";
				activity.infoView.setText(CommonUtils.highlightKeywords(content,
						Color.parseColor("#ff7700"), new String[] { strCount }));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onError(HttpError error) {
		// The checkbox takes post.isMyFav before favCheckedListener is attached, so it reflects
		// the stored state.
		activity.favCheckBox.setChecked(activity.post.isMyFav());
		activity.favCheckBox.setOnCheckedChangeListener(activity.favCheckedListener);
	}
}
