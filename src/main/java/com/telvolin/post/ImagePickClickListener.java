/*
 * Gallery button of the upload-photo dialog: closes the dialog and opens ImagePickActivity with
 * the new images already chosen, asking for a result with request code 2.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ImagePickClickListener implements View.OnClickListener {
    final PostEditEventHandler presenter;
    final AlertDialog dialog;

    ImagePickClickListener(PostEditEventHandler presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        presenter.activity.imagePrefix = String.valueOf(System.currentTimeMillis());
        Intent i = new Intent(presenter.activity, ImagePickActivity.class);
        i.putExtra("extra_image_list", presenter.activity.newImages);
        // Passes the room left out of 8 images, e.g. 3 existing URLs give 5.
        i.putExtra("extra_max_size", 8 - presenter.activity.existingImageUrls.size());
        presenter.activity.startActivityForResult(i, 2);
    }
}
