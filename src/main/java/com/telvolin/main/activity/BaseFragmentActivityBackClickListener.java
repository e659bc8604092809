/*
 * Back-button click handler that finishes the TelvolinBaseFragmentActivity it was given, ignoring
 * which view sent the click.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BaseFragmentActivityBackClickListener implements OnClickListener {
	private final TelvolinBaseFragmentActivity activity;

	BaseFragmentActivityBackClickListener(TelvolinBaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
