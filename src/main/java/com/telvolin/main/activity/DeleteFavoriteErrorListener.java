/*
 * Restores the favorite checkbox to checked when the remove-favorite request fails, and shows a
 * failure toast.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class DeleteFavoriteErrorListener implements ErrorListener {
	private final CarDetailsActivity activity;

	DeleteFavoriteErrorListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Checked is set before favCheckedListener is reattached, keeping this revert out of that
		// listener if it was detached.
		activity.favCheckBox.setChecked(true);
		activity.favCheckBox.setOnCheckedChangeListener(activity.favCheckedListener);
		CommonUtils.showToast(activity, "取消收藏失败！");
	}
}
