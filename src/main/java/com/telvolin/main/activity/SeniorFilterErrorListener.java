/*
 * Volley error callback for the senior-filter subscription request. Any network or server error
 * shows the "subscription failed" toast and dismisses the activity's progress dialog.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class SeniorFilterErrorListener implements ErrorListener {
    final SeniorFilterActivity activity;

    SeniorFilterErrorListener(SeniorFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showToast(activity, "订阅失败！");
        activity.progressDialog.dismiss();
    }
}
