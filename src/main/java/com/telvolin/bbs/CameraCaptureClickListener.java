/*
 * Dismisses the chooser dialog and launches the system camera with request code 1. The photo goes
 * to a new file in PathUtil's image directory, named from the current chat user plus the current
 * time in milliseconds. The file is kept in the activity's photoFile field.
 */
package com.telvolin.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvolin.app.TelvolinApplication;
import com.easemob.util.PathUtil;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final Dialog dialog;

    CameraCaptureClickListener(BBSDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        String st = TelvolinApplication.getInstance().getChatUser();
        // Without this, the file name would start with "null".
        if (st == null)
            st = "";
        activity.photoFile = new File(PathUtil.getInstance().getImagePath(), st + System.currentTimeMillis() + ".jpg");
        // Creates the image directory if it is missing, so the capture app can write to the path.
        activity.photoFile.getParentFile().mkdirs();
        // The "output" extra tells the capture app where to write the full-size image.
        activity.startActivityForResult((new Intent("android.media.action.IMAGE_CAPTURE")).putExtra("output", Uri.fromFile(activity.photoFile)), 1);
    }
}
