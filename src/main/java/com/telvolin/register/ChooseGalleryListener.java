package com.telvolin.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ChooseGalleryListener implements View.OnClickListener {

    final AlertDialog dialog;
    final PerfectUserInfoActivity activity;

    ChooseGalleryListener(PerfectUserInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the chooser first. The picked image comes back under request code 1, like a
        // camera shot, so onActivityResult crops it into phone.png.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }
}
