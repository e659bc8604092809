/*
 * Dismisses the upload chooser and starts the system camera with request code 1. The output file
 * comes from ImageManager.getChildFile for a fresh imageTag.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvolin.common.ImageManager;

class CameraOptionListener implements View.OnClickListener {
    final PostEventHandler handler;
    final AlertDialog dialog;

    CameraOptionListener(PostEventHandler posteventhandler, AlertDialog alertdialog) {
        handler = posteventhandler;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The current time in milliseconds becomes imageTag and also names the output file, so the
        // activity holds the tag that locates the capture.
        handler.activity.imageTag = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(ImageManager.getChildFile(handler.activity.imageTag)));
        intent.putExtra("needuri", true);
        handler.activity.startActivityForResult(intent, 1);
    }
}
