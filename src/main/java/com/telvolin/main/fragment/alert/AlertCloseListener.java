/*
 * Click listener that closes the alert by calling closeFragment on the AlertMessageFrament it was
 * built with.
 */
package com.telvolin.main.fragment.alert;

import android.view.View;
import android.view.View.OnClickListener;

class AlertCloseListener implements OnClickListener {
	final AlertMessageFrament fragment;
	AlertCloseListener(AlertMessageFrament fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.closeFragment();
	}
}
