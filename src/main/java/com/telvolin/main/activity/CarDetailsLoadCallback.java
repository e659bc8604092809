/*
 * Loads the car details reply into the activity: on header code 200 the JSON body replaces
 * activity.post and the views are bound again.
 */
package com.telvolin.main.activity;

import com.telvolin.Logger;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;

import org.json.JSONObject;

class CarDetailsLoadCallback implements ResponseCallback {
	private final CarDetailsActivity activity;

	CarDetailsLoadCallback(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		Logger.logDebug("============get onsale cars details response = " + response.response);
		try {
			// Other codes, parse errors and transport errors leave the current post and views
			// unchanged; exceptions are only printed.
			if (response.responseHeader.code == 200) {
				JSONObject jsonObject = new JSONObject(response.response);
				activity.post = Post.createFromJsonObject(jsonObject);
				activity.bindPost(false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onError(HttpError error) {
	}

}
