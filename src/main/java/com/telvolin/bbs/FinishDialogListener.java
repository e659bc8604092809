package com.telvolin.bbs;

import android.app.AlertDialog;
import android.view.View;

/**
 * Finishes the posting activity and then dismisses the dialog, both in the same click, so
 * confirming leaves the screen.
 */
class FinishDialogListener implements View.OnClickListener {
    final BBSPostActivity activity;
    final AlertDialog dialog;

    FinishDialogListener(BBSPostActivity bbspostactivity, AlertDialog alertdialog) {
        activity = bbspostactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
    }
}
