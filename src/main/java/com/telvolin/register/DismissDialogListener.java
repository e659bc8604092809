/*
 * Click handler whose only action is dismissing the given dialog, leaving the activity open and
 * where it was.
 */
package com.telvolin.register;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
  final RegisterActivity activity;

  final AlertDialog dialog;

  DismissDialogListener(RegisterActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismiss();
  }
}
