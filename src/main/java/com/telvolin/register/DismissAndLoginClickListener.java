/*
 * Click handler for a dialog button that closes the dialog, opens LoginActivity with the phone in
 * the extra_phone_number extra, and finishes the registering activity so it leaves the back stack.
 */
package com.telvolin.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.telvolin.login.LoginActivity;

class DismissAndLoginClickListener implements View.OnClickListener {
  final RegisterActivity activity;
  final AlertDialog dialog;

  final String phone;

  DismissAndLoginClickListener(RegisterActivity activity, AlertDialog dialog, String phone) {
    this.activity = activity;
    this.dialog = dialog;
    this.phone = phone;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
    Intent intent = new Intent(activity, LoginActivity.class);
    intent.putExtra("extra_phone_number", phone);
    activity.startActivity(intent);
    activity.finish();
  }
}
