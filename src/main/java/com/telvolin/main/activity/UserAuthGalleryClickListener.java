package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class UserAuthGalleryClickListener implements View.OnClickListener {
    final UserAuthActivity activity;
    final AlertDialog dialog;

    UserAuthGalleryClickListener(UserAuthActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Request code 2: the result's Uri is looked up in MediaStore for the image's file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }
}
