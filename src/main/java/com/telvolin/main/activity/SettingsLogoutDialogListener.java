/*
 * Confirm button of the logout dialog. It dismisses the dialog and posts a LogoutEvent on the main
 * bus, so the logout itself runs in whatever handles that event. SettingsLogoutSubscriber has such
 * a handler.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.LogoutEvent;

class SettingsLogoutDialogListener implements View.OnClickListener {
    final SettingsActivity activity;
    final AlertDialog dialog;

    SettingsLogoutDialogListener(SettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        BusHolder.mainBus.post(LogoutEvent.create());
    }
}
