/*
 * Handles a failed edit-profile request by dismissing the activity's progress dialog and showing a
 * retry toast. The screen stays open so the user can try again.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class EditUserInfoErrorListener implements ErrorListener {

	final EditUserInfoActivity activity;

	EditUserInfoErrorListener(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dialog.dismiss();
		CommonUtils.showToast(activity, "编辑个人信息失败，请重试！");
	}
}
