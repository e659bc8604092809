/*
 * Volley string request whose form body identifies the signed-in user and the friend to remove,
 * the friend being taken from the user home page.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Remove-friend request; its fields match UserHomeAddFriendRequest and differ only in URL and method.
 */
class RemoveFriendRequest extends StringRequest {
	private final UserHomePageActivity activity;

	RemoveFriendRequest(UserHomePageActivity activity, int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley calls this while building the body, so the phone, the token and activity.userId
		// are read at send time, not when the request is made.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("friendUserId", activity.userId);
		return params;
	}
}
