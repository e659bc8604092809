/*
 * Closes the given dialog and does nothing else; the stored activity is not used by the click.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final BBSPostActivity activity;
    final AlertDialog dialog;

    CancelDialogListener(BBSPostActivity bbspostactivity, AlertDialog alertdialog) {
        activity = bbspostactivity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
