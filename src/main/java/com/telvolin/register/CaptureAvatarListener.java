/*
 * Dismisses the avatar dialog, then starts the camera and asks it to write the photo to phone.png.
 */
package com.telvolin.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telvolin.common.ImageManager;

class CaptureAvatarListener implements View.OnClickListener {

    final AlertDialog dialog;
    final PerfectUserInfoActivity activity;

    CaptureAvatarListener(PerfectUserInfoActivity activity,AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(ImageManager.getChildFile("phone.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("needuri", true);
        // Request code 1 is matched in PerfectUserInfoActivity.onActivityResult, which then sends
        // phone.png to the crop screen.
        activity.startActivityForResult(intent,1);
    }
}
