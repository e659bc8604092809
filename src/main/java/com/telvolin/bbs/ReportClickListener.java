package com.telvolin.bbs;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the options dialog: it only closes the dialog.
 */
class ReportClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final Dialog dialog;

    ReportClickListener(BBSDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
