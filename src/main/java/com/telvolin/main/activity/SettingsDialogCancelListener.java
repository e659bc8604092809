/*
 * Cancel button handler for a dialog on the settings screen. A click only dismisses the
 * AlertDialog passed to the constructor.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;

class SettingsDialogCancelListener implements View.OnClickListener{
    final SettingsActivity activity;
    final AlertDialog dialog;
    SettingsDialogCancelListener(SettingsActivity activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
