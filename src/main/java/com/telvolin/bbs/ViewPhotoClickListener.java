package com.telvolin.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks the reply image from the gallery. Request code 2 is the gallery case of
 * BBSDetailsActivity.onActivityResult, which reads the picked image's path from MediaStore.
 */
class ViewPhotoClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final AlertDialog dialog;

    ViewPhotoClickListener(BBSDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }
}
