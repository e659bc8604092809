/*
 * Dialog button handler that closes the dialog and then has the activity remove the shown post
 * from favorites.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissAndRunClickListener implements OnClickListener {
	private final CarDetailsActivity activity;
	private final AlertDialog dialog;

	DismissAndRunClickListener(CarDetailsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.removeFromFavorites();
	}
}
