/*
 * Handles the camera button of the upload-photo dialog: it dismisses the dialog, names a new
 * output file after the current time and launches the camera to write the photo into that file.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvolin.common.ImageManager;

class CameraCaptureClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;

    CameraCaptureClickListener(PostEditEventHandler presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The millisecond timestamp is stored on the activity and also names the output file, so
        // both refer to the same value.
        presenter.activity.imagePrefix = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(ImageManager.getChildFile(presenter.activity.imagePrefix)));
        intent.putExtra("needuri", true);
        // Request code 1 marks camera results; the handler uses 2 for the gallery, 3 for the city
        // and 4 for the brand.
        presenter.activity.startActivityForResult(intent, 1);
    }
}
