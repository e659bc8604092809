/*
 * Opens the camera from the photo-choice dialog. A click closes that dialog, then starts an image
 * capture whose result returns to the edit-profile activity under request code 1.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvolin.common.ImageManager;

class TakePhotoClickListener implements View.OnClickListener{

	final EditUserInfoActivity activity;
	final AlertDialog dialog;
	
	TakePhotoClickListener(EditUserInfoActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full-size picture to photo.png at the location
		// ImageManager.getChildFile gives, instead of returning only a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageManager.getChildFile("photo.png")));
		intent.putExtra("needuri", true);
		activity.startActivityForResult(intent, 1);
	}
	
}
