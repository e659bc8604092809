/*
 * Listener for the delete dialog's cancel button; a click only dismisses the dialog.
 */
package com.telvolin.bbs.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BbsListAdapter adapter;
    final AlertDialog dialog;

    DismissClickListener(BbsListAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
