/*
 * Parses the response to a request whose success starts the code countdown, and updates
 * getCodeButton to match. Status 200 starts the countdown display. Status 405 re-enables the
 * button and opens the activity's confirm dialog with the phone and server text. Any other status
 * or an unparseable body re-enables the button and shows a toast.
 */
package com.telvolin.register;

import android.text.TextUtils;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<String> {
  final RegisterActivity activity;

  final String phone;

  RegisterResponseListener(RegisterActivity activity, String phone) {
    this.activity = activity;
    this.phone = phone;
  }

  public void handleResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // The status comes from responseHeader.status, while the message text comes from the
      // top-level response field.
      JSONObject header = jsonObject.optJSONObject("responseHeader");
      int status = header.optInt("status");
      if (status == 200) {
        activity.getCodeButton.setEnabled(false);
        // Shows the current count at once; CountdownHandler takes over a second later.
        activity.getCodeButton.setText(activity.countdown + "S");
        activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
      } else if (status == 405) {
        String error = jsonObject.optString("response");
        activity.getCodeButton.setEnabled(true);
        activity.showConfirmDialog(phone, error);
      } else {
        String error = jsonObject.optString("response");
        // Falls back to the generic status text with the code appended when response is missing or
        // empty; status 500 with no message shows that text followed by 500.
        CommonUtils.showToast(activity, TextUtils.isEmpty(error) ? activity.getString(R.string.http_status_exception) + status : error);
        activity.getCodeButton.setEnabled(true);
      }
    } catch (JSONException e) {
      CommonUtils.showToast(activity, activity.getString(R.string.http_response_illegal));
      activity.getCodeButton.setEnabled(true);
    }
    // Runs after both the parsed path and the failed-parse path, since the catch does not return.
    Logger.logDebug("response = " + response.toString());
  }

  @Override public void onResponse(String s) {
    handleResponse(s);
  }
}
