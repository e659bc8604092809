/*
 * Back-button click handler that closes the TelvolinBaseActivity it was built with, whichever view
 * was clicked.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BaseActivityBackClickListener implements OnClickListener {
	private final TelvolinBaseActivity activity;

	BaseActivityBackClickListener(TelvolinBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
