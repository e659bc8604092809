/*
 * Rolls back the favorite checkbox to unchecked when the add-favorite request fails, then shows a
 * failure toast.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class AddFavoriteErrorListener implements ErrorListener {
	private final CarDetailsActivity activity;

	AddFavoriteErrorListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Unchecking happens before favCheckedListener is attached, so this revert stays out of
		// that listener if it was detached before sending.
		activity.favCheckBox.setChecked(false);
		activity.favCheckBox.setOnCheckedChangeListener(activity.favCheckedListener);
		CommonUtils.showToast(activity, "添加收藏失败！");
	}
}
