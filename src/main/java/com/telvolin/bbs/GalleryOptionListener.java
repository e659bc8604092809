/*
 * Dismisses the upload chooser, stamps a new imageTag, and opens ImagePickActivity with the
 * current imagePaths so it can show the existing selection. Request code 2 keeps its result apart
 * from the camera's code 1.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.telvolin.post.ImagePickActivity;

class GalleryOptionListener implements View.OnClickListener {
    final PostEventHandler handler;
    final AlertDialog dialog;

    GalleryOptionListener(PostEventHandler posteventhandler, AlertDialog alertdialog) {
        handler = posteventhandler;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        handler.activity.imageTag = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(handler.activity, ImagePickActivity.class);
        intent.putExtra("extra_image_list", handler.activity.imagePaths);
        handler.activity.startActivityForResult(intent, 2);
    }
}
