/*
 * Handles the SMS-code check response. Status 200 reads a token from the response field and opens
 * PerfectUserInfoActivity with the token, password and phone. It then stops the pending countdown
 * tick and resets getCodeButton to its enabled get-code state, while this activity stays open.
 * Other statuses show a verification-failure toast; parse errors show an illegal-response toast.
 */
package com.telvolin.register;

import android.content.Intent;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeListener implements Response.Listener<String> {
  final RegisterPhoneSubscriber owner;

  final String password;
  final String phone;

  VerifyCodeListener(RegisterPhoneSubscriber owner, String password, String phone) {
    this.owner = owner;
    this.password = password;
    this.phone = phone;
  }

  public void onVerifyResponse(String response) {
    Logger.logDebug("=========response = " + response.toString());
    try {
      JSONObject jsonObject = new JSONObject(response);
      JSONObject headerObj = jsonObject.optJSONObject("responseHeader");
      int status = headerObj.optInt("status");
      if (status == 200) {
        CommonUtils.showToast(owner.activity, "短信验证通过，请完善个人信息");
        // getString throws JSONException when response is absent, so a 200 without a token ends in
        // the catch after the success toast, and no screen opens.
        String token = jsonObject.getString("response");
        Logger.logInfo("token received");
        Intent intent = new Intent(owner.activity, PerfectUserInfoActivity.class);
        intent.putExtra("extra_verity_token", token);
        intent.putExtra("extra_password", password);
        intent.putExtra("extra_phone", phone);
        owner.activity.startActivity(intent);
        // Removing pending what=0 messages stops CountdownHandler before its next tick, which
        // would otherwise overwrite the reset text with seconds.
        owner.activity.timerHandler.removeMessages(0);
        owner.activity.getCodeButton.setText(R.string.register_get_code);
        owner.activity.getCodeButton.setEnabled(true);
      } else {
        CommonUtils.showToast(owner.activity, owner.activity.getString(R.string.http_verify_failed));
      }
    } catch (JSONException e) {
      CommonUtils.showToast(owner.activity, owner.activity.getString(R.string.http_response_illegal));
    }
  }

  @Override public void onResponse(String s) {
    onVerifyResponse(s);
  }
}
