/*
 * Handles a failed remove-friend Volley request by only showing a failure toast; the friend state
 * and button are left as they were.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class RemoveFriendErrorListener implements ErrorListener {
	private final UserHomePageActivity activity;

	RemoveFriendErrorListener(UserHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonUtils.showToast(activity, "删除好友失败！");
	}
}
