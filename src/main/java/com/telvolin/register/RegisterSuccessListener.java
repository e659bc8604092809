/*
 * Handles a successful registration response: it closes the upload dialog, asks the activity stack
 * to finish open LoginActivity screens, and starts a new one with the phone and password. It also
 * flags in the shared object cache that login follows registration, then shows a toast and
 * finishes this activity.
 */
package com.telvolin.register;

import android.content.Intent;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.app.ObjectCache;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.config.IntentExtras;

class RegisterSuccessListener implements Response.Listener<String> {
  final RegisterEventSubscriber owner;

  final String phone;
  final String password;

  RegisterSuccessListener(RegisterEventSubscriber owner, String phone, String password) {
    this.owner = owner;
    this.phone = phone;
    this.password = password;
  }

  public void onRegisterSuccess(String response) {
    owner.activity.uploadDialog.dismiss();
    Logger.logDebug(response);
    ActivityStack.getInstance().finishByClass(LoginActivity.class);
    Intent intent = new Intent(owner.activity, LoginActivity.class);
    intent.putExtra("extra_phone_number", phone);
    intent.putExtra("extra_password", password);
    // The flag is set before startActivity, so it is already in the cache when the login screen
    // starts.
    ObjectCache.getInstance().put(IntentExtras.extraIsFromRegister, true);
    owner.activity.startActivity(intent);

    CommonUtils.showToast(owner.activity, "注册成功，自动登录！");
    owner.activity.finish();
  }

  @Override public void onResponse(String s) {
    onRegisterSuccess(s);
  }
}
