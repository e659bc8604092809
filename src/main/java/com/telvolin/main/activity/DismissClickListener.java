/*
 * Cancel button of the cancel-follow dialog: it only dismisses the dialog, so no request is sent
 * and the subscription stays.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CancelFollowDialogHandler owner;
    final AlertDialog dialog;

    DismissClickListener(CancelFollowDialogHandler owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
