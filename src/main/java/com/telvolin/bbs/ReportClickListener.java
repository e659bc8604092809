package com.telvolin.bbs;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the options dialog: it only closes the dialog.
 */
class ReportClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final Dialog dialog;

    ReportClickListener(BBSDetailsActivity activity1, Dialog dialog1) {
        activity = activity1;
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
