package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

/**
 * Error side of the add-friend request built with UserHomeAddFriendRequest; any Volley failure only shows
 * a toast.
 */
class UserHomeAddFriendErrorListener implements ErrorListener {
	private final UserHomePageActivity activity;

	UserHomeAddFriendErrorListener(UserHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Toast reads "Failed to add friend!".
		CommonUtils.showToast(activity, "添加好友失败！");
	}
}
