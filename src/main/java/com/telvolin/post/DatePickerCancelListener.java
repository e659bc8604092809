/*
 * Cancel action of the registration date picker dialog. It only dismisses the dialog, leaving
 * activity.registeredTime and the shown date unchanged.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

class DatePickerCancelListener implements android.view.View.OnClickListener {

    final PostSubmitter submitter;
    final AlertDialog dialog;

    DatePickerCancelListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
