/*
 * Cancel button of the compress confirmation dialog. It only dismisses the dialog, so no
 * compression or upload starts and the form stays open.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class CompressDialogCancelListener implements View.OnClickListener {
    final PostSubmitter submitter;
    final AlertDialog dialog;

    CompressDialogCancelListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
