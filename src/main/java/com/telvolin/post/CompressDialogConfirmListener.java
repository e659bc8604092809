/*
 * Confirm button of the compress confirmation dialog. It dismisses the dialog, then calls
 * compressImages, which starts the compress, upload and submit chain.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class CompressDialogConfirmListener implements View.OnClickListener {
    final PostSubmitter submitter;
    final AlertDialog dialog;

    CompressDialogConfirmListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        submitter.compressImages();
    }
}
