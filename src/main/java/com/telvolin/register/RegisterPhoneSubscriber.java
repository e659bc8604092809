/*
 * Event-bus subscriber that turns phone and credential events into network calls on the activity.
 * A phone event disables the active code button, then mode 1 calls verifyPhone and other modes
 * call sendSmsCode. A credentials event in mode 1 calls submitRegistration; otherwise it queues a
 * POST that checks the SMS code.
 */
package com.telvolin.register;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.squareup.otto.Subscribe;

class RegisterPhoneSubscriber {
  final RegisterActivity activity;

  RegisterPhoneSubscriber(RegisterActivity activity) {
    this.activity = activity;
  }

  /**
   * The active button is disabled before the call so repeat taps cannot send again while a request
   * is pending.
   */
  @Subscribe public void onPhoneEvent(PhoneEvent event) {
    (activity.mode == 1 ? activity.resendCodeButton : activity.getCodeButton).setEnabled(false);
    String phone = event.getPhone();
    if (activity.mode == 1) {
      activity.verifyPhone(phone);
    } else {
      activity.sendSmsCode(phone);
    }
  }

  @Subscribe public void onCredentialsEvent(CredentialsEvent event) {
    String phone = event.getPhone();
    String password = event.getPassword();
    String code = event.getCode();
    if (activity.mode == 1) {
      activity.submitRegistration(phone, password, code);
    } else {
      StringRequest request = new VerifyCodeRequest(this,
          Request.Method.POST,
          ApiUrls.VERIFY_SMS_CODE_URL,
          new VerifyCodeListener(this, password, phone),
          new VerifyCodeErrorListener(this),
          phone,
          code);
      // The shared tag lets the activity's queue reach every request from this screen together,
      // for example to cancel them.
      request.setTag(RegisterActivity.requestTag);
      activity.requestQueue.add(request);
    }
  }
}
