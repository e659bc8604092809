/*
 * OK button of the registration date picker: closes the dialog, then copies the picked time into
 * registeredTime, replacing the -1 value that onSubmitRequest rejects, and into the form's
 * displayed date.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.post.view.DateTimePicker;

class ConfirmDateClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;
    final DateTimePicker dateTimePicker;

    ConfirmDateClickListener(PostEditEventHandler presenter, AlertDialog dialog, DateTimePicker dateTimePicker) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        presenter.activity.registeredTime = dateTimePicker.getDateTime();
        presenter.activity.activityView
                .setRegTime(dateTimePicker.getDateTime());
    }
}
