/*
 * Left button of the discard-edit confirmation: closes the dialog and leaves the edit screen open
 * with its input intact.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;

    CancelDialogClickListener(PostEditEventHandler presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
