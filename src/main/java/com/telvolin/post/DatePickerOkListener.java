/*
 * OK action of the registration date picker. It closes the dialog and stores the picked time on
 * the activity and on the form view.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.post.view.DateTimePicker;

class DatePickerOkListener implements android.view.View.OnClickListener {

    final PostSubmitter submitter;
    final AlertDialog dialog;
    final DateTimePicker picker;

    DatePickerOkListener(PostSubmitter submitter, AlertDialog dialog, DateTimePicker picker) {
        this.submitter = submitter;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // PostRequest formats this value as a Date to send year and month, and onSubmitRequest
        // rejects a value of -1.
        submitter.activity.registeredTime = picker.getDateTime();
        submitter.activity.activityView.setRegTime(picker.getDateTime());
    }
}
