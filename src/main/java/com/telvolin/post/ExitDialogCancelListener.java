/*
 * Cancel button of the leave-form confirmation dialog. It only dismisses the dialog, so the user
 * stays on the post form.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class ExitDialogCancelListener implements View.OnClickListener {
    final PostSubmitter submitter;
    final AlertDialog dialog;

    ExitDialogCancelListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
