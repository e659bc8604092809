/*
 * Volley string request for removing a favorite; its form names the signed-in phone number, the
 * login token and the shown post's id.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class DeleteFavoriteRequest extends StringRequest {
	private final CarDetailsActivity activity;

	DeleteFavoriteRequest(CarDetailsActivity activity, int method, String url,
			Listener<String> listener,
			ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// Filled when Volley assembles the body, so the credentials and post id are read at send
		// time, and activity.post must not be null then.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("carSourceId", activity.post.getId());
		return params;
	}
}
