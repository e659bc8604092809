/*
 * Confirm button of the cancel-follow dialog: it closes the dialog first, then asks the follows
 * settings activity to cancel the subscription with the stored rule id.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
    final CancelFollowDialogHandler owner;
    final AlertDialog dialog;
    final String ruleId;

    ConfirmCancelClickListener(CancelFollowDialogHandler owner, AlertDialog dialog, String ruleId) {
        this.owner = owner;
        this.dialog = dialog;
        this.ruleId = ruleId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.cancelSubscription(ruleId);
    }
}
