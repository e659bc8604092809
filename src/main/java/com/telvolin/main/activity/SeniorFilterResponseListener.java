/*
 * Handles the server reply to the senior-filter subscription request. It closes the progress
 * dialog, parses the JSON and turns responseHeader.status into a toast. Only a 200 with a
 * non-empty response field sets RESULT_OK and closes the screen.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;

import org.json.JSONObject;

class SeniorFilterResponseListener implements Listener<String> {
    final SeniorFilterActivity activity;

    SeniorFilterResponseListener(SeniorFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.logDebug("============add sub response = " + response);
        // The dialog is dismissed before parsing, so it closes whatever the outcome, including
        // when the JSON is malformed.
        activity.progressDialog.dismiss();
        try {
            // Any exception, including a missing responseHeader, is printed and the failure toast
            // is shown.
            JSONObject object = new JSONObject(response);
            JSONObject headerObject = object.optJSONObject("responseHeader");
            int status = headerObject.optInt("status");

            // A status other than 200, 405 or 400 falls through every branch, so no toast is shown
            // and the screen stays open.
            if (status == 200) {
                boolean isSuccess;
                // optString returns an empty string for a missing field. A reply of
                // {"responseHeader":{"status":200}} therefore counts as a failure and keeps the
                // screen open.
                if (TextUtils.isEmpty(object.optString("response"))) {
                    isSuccess = false;
                } else {
                    isSuccess = true;
                }
                CommonUtils.showToast(activity, isSuccess ? "订阅成功！" : "订阅失败！");
                if (isSuccess) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            } else if (status == 405) {
                // For 405 the server's own response text is shown as the message.
                CommonUtils.showToast(activity, "" + object.optString("response"));
            } else if (status == 400) {
                // 400 is reported as the same subscription condition already existing.
                CommonUtils.showToast(activity, "该订阅条件已经存在！");
            }

        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(activity, "订阅失败！");
        }
    }
}
