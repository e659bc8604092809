/*
 * Volley string request carrying the add-friend form: the signed-in phone number and token, plus
 * the friend's user id from the home page.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class UserHomeAddFriendRequest extends StringRequest {
	private final UserHomePageActivity activity;

	UserHomeAddFriendRequest(UserHomePageActivity activity, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// Filled when Volley builds the body, so activity.userId and the stored credentials are
		// read at send time.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("friendUserId", activity.userId);
		return params;
	}
}
