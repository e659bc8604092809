/*
 * When the observed dialog is dismissed, this sets RESULT_OK on the edit activity and finishes it.
 */
package com.telvolin.post;

import android.app.Activity;
import android.content.DialogInterface;

class PostEditDismissListener implements DialogInterface.OnDismissListener {
	PostEditActivity activity;

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
