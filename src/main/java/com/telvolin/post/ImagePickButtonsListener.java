/*
 * Handles the picker's buttons. Back and the negative button finish with RESULT_CANCELED. The
 * positive button returns gridAdapter's selected paths under "extra_image_list" with RESULT_OK.
 * Clicks on other views do nothing.
 */
package com.telvolin.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class ImagePickButtonsListener implements OnClickListener {
	
	final ImagePickActivity activity;
	
	ImagePickButtonsListener(ImagePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.telvolin.post.R.id.back :
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.finish();
			break;
		case com.telvolin.post.R.id.image_pick_neg :
			this.activity.setResult(Activity.RESULT_CANCELED);
			this.activity.finish();
			break;
		case com.telvolin.post.R.id.image_pick_pos :
			ArrayList<String> outputs = this.activity.gridAdapter.getSelectedPaths();
			Intent data = new Intent();
			// Stored as an ArrayList<String> extra, so the caller must read it back as a string
			// list under the same key.
			data.putExtra("extra_image_list", outputs);
			this.activity.setResult(Activity.RESULT_OK, data);
			this.activity.finish();
			break;
		}

	}

}
