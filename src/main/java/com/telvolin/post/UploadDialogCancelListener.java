/*
 * Cancel button of the partial-upload-failure dialog. It only closes the dialog, so nothing is
 * submitted and the form stays open for another try.
 */
package com.telvolin.post;

import android.view.View;

import com.telvolin.main.fragment.alert.AlertMessageFrament;

class UploadDialogCancelListener implements View.OnClickListener {
    final UploadCallback callback;
    final AlertMessageFrament messageDialog;

    UploadDialogCancelListener(UploadCallback callback, AlertMessageFrament messageDialog) {
        this.callback = callback;
        this.messageDialog = messageDialog;
    }
    @Override
    public void onClick(View v) {
        messageDialog.closeFragment();
    }
}
