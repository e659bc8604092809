/*
 * Cancel button of the partial-upload alert: only closes the alert, so nothing is submitted; the
 * progress dialog was already dismissed.
 */
package com.telvolin.post;

import android.view.View;

import com.telvolin.main.fragment.alert.AlertMessageFrament;

class DismissAlertClickListener implements View.OnClickListener {
    final EditUploadCallback owner;
    final AlertMessageFrament dialog;

    DismissAlertClickListener(EditUploadCallback owner, AlertMessageFrament dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.closeFragment();
    }
}
