/*
 * Closes the share dialog first and then opens SelfFragment's QR code dialog, so only one of the
 * two dialogs is on screen at a time.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

class OpenQrCodeClickListener implements View.OnClickListener {

  final SelfFragment fragment;

  final AlertDialog dialog;

  OpenQrCodeClickListener(SelfFragment fragment, AlertDialog dialog) {
    super();
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    fragment.showQrCodeDialog();
  }

}
