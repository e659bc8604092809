/*
 * Confirm button of the leave-form dialog. It closes the dialog, then finishes the post activity
 * with RESULT_CANCELED so the caller sees that nothing was posted.
 */
package com.telvolin.post;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class ExitPostClickListener implements View.OnClickListener {
	final PostSubmitter submitter;
	final AlertDialog dialog;

	ExitPostClickListener(PostSubmitter submitter, AlertDialog dialog) {
		this.submitter = submitter;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		submitter.activity.setResult(Activity.RESULT_CANCELED);
		submitter.activity.finish();
	}
}
