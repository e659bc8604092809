/*
 * Handles the camera choice in the image-source dialog. It closes the dialog and starts the system
 * image-capture activity, which writes to a file named from a new timestamp prefix.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvolin.common.ImageManager;

class CameraClickListener implements View.OnClickListener {
    final PostSubmitter submitter;
    final AlertDialog dialog;

    CameraClickListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // create a Intent for taking pictures
        submitter.activity.imagePrefix = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageManager.getChildFile(submitter.activity.imagePrefix)));
        intent.putExtra("needuri", true);
        // Each picker in this package uses its own request code: 1 camera, 2 gallery, 3 location,
        // 4 brand.
        submitter.activity.startActivityForResult(intent, 1);
    }
}
