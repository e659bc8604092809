/*
 * Dialog button handler that dismisses the dialog first and then asks the activity to add the
 * shown post to favorites.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissAndRefreshClickListener implements OnClickListener {
	private final CarDetailsActivity activity;
	private final AlertDialog dialog;

	DismissAndRefreshClickListener(CarDetailsActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.addToFavorites();
	}
}
