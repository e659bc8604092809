/*
 * Handles the server reply to the new-subscription request. It closes the progress dialog, parses
 * the JSON and turns responseHeader.status into a toast. Only a 200 with a non-empty response
 * field sets RESULT_OK, logs the analytics event and closes the screen.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response.Listener;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.analytics.AnalyticsHelper;

import org.json.JSONObject;

class SubscribeFilterResponseListener implements Listener<String> {
    final SubscribeFilterActivity activity;

    SubscribeFilterResponseListener(SubscribeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Logger.logDebug("============add sub response = " + response);
        // The dialog is dismissed before parsing, so it closes on every path, including when the
        // reply is malformed.
        activity.progressDialog.dismiss();
        try {
            // Any exception, including a missing responseHeader, is printed and the failure toast
            // is shown; the dialog is already dismissed.
            JSONObject object = new JSONObject(response);
            JSONObject headerObject = object.optJSONObject("responseHeader");
            int status = headerObject.optInt("status");

            // A status other than 200, 405 or 400 shows no toast and leaves the screen open, so
            // the user can retry.
            if (status == 200) {
                boolean isSuccess;
                // optString returns an empty string for a missing or empty field. A 200 without a
                // response payload is therefore treated as a failure and shows the failure toast.
                if (TextUtils.isEmpty(object.optString("response"))) {
                    isSuccess = false;
                } else {
                    isSuccess = true;
                }
                CommonUtils.showToast(activity, isSuccess ? "订阅成功！" : "订阅失败！");
                if (isSuccess) {
                    activity.setResult(Activity.RESULT_OK);
                    // The analytics event is recorded only for a successful subscription, and
                    // before finish so that it uses the still-running activity.
                    AnalyticsHelper.onEventWithType(activity, "dingYueEvent", "新增订阅完成");
                    activity.finish();
                }
            } else if (status == 405) {
                // For 405 the server's response text is shown as the toast message.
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
