/*
 * Shows a confirm dialog when a CancelFollowEvent arrives. The confirm button passes the event's
 * rule id on to the activity's cancelSubscription, while the cancel button only closes the dialog.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.args.CancelFollowEvent;
import com.squareup.otto.Subscribe;

class CancelFollowDialogHandler {
    final FollowsSettingsActivity activity;

    CancelFollowDialogHandler(FollowsSettingsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onCancelRequested(final CancelFollowEvent args) {
        final String ruleId = args.getText();

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View confirmView = View.inflate(activity, R.layout.dialog_confirm_layout, null);
        // The window content is swapped only after show, because AlertDialog installs its own
        // layout when it is first shown.
        dialog.show();
        dialog.getWindow().setContentView(confirmView);
        confirmView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, dialog));
        confirmView.findViewById(R.id.confirm).setOnClickListener(new ConfirmCancelClickListener(this, dialog, ruleId));
    }
}
