/*
 * Reacts to a failed card-URL submission by closing UserAuthActivity's upload dialog and showing a
 * retry toast, so the dialog does not stay open after an error.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.telvolin.common.CommonUtils;

class NameCardUploadErrorListener implements Response.ErrorListener {
    final UserAuthActivity activity;

    NameCardUploadErrorListener(UserAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.uploadDialog.dismiss();
        CommonUtils.showToast(activity, "上传名片失败，请重试！");
    }
}
