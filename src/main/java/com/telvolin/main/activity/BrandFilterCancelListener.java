/*
 * Closes the brand filter screen with no selection: a click sets RESULT_CANCELED on the activity
 * it was given and finishes it.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.view.View;

class BrandFilterCancelListener implements View.OnClickListener{
	
	final BrandFilterActivity activity;
	
	BrandFilterCancelListener(BrandFilterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
