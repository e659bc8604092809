/*
 * Volley error callback for the unsubscribe request; on any error it only shows a failure toast on
 * the follows settings activity and leaves the subscription list untouched.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class CancelFollowErrorListener implements Response.ErrorListener {
    final FollowsSettingsActivity activity;

    CancelFollowErrorListener(FollowsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(activity, "取消订阅失败！");
    }
}
