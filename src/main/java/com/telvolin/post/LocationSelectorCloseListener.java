/*
 * Finishes LocationSelectorActivity when the view it is attached to is clicked.
 */
package com.telvolin.post;

import android.view.View;
import android.view.View.OnClickListener;

class LocationSelectorCloseListener implements OnClickListener {
	
	final LocationSelectorActivity activity;
	
	LocationSelectorCloseListener(LocationSelectorActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
