package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the avatar from the gallery. The picked image goes through the same request code 1 as a
 * camera shot, so it is cropped into photo.png next.
 */
class PickPhotoClickListener implements View.OnClickListener {

	final EditUserInfoActivity activity;
	final AlertDialog dialog;

	PickPhotoClickListener(EditUserInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 1);
	}
}
