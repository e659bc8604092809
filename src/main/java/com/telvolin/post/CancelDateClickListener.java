/*
 * Cancel button of the registration date picker: closes the dialog without touching
 * registeredTime, which keeps its previous value.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class CancelDateClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;

    CancelDateClickListener(PostEditEventHandler presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
