/*
 * Confirm button of the discard-edit dialog: closes the dialog, reports RESULT_CANCELED to the
 * caller and finishes the edit activity, dropping unsaved input.
 */
package com.telvolin.post;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DiscardEditClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;

    DiscardEditClickListener(PostEditEventHandler presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        presenter.activity.setResult(Activity.RESULT_CANCELED);
        presenter.activity.finish();
    }
}
