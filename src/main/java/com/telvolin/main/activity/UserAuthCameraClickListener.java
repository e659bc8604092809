/*
 * Camera option of a choice dialog on the user authentication screen. It closes the dialog and
 * launches the system camera, telling it to write the photo to name_card.png in the ImageManager
 * directory.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvolin.common.ImageManager;

import java.io.File;

class UserAuthCameraClickListener implements View.OnClickListener {
    final UserAuthActivity activity;
    final AlertDialog dialog;

    UserAuthCameraClickListener(UserAuthActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = ImageManager.getChildFile("name_card.png");
        // EXTRA_OUTPUT makes the camera save to this file. The activity should read the photo from
        // the file rather than from the returned intent's data.
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("needuri", true);
        // Request code 1 is what the activity's onActivityResult must check to recognise this
        // capture.
        activity.startActivityForResult(intent, 1);
    }
}
