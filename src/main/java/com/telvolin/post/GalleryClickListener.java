/*
 * Gallery choice in the image-source dialog. It closes the dialog and opens ImagePickActivity with
 * the currently selected paths, expecting a result under request code 2.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class GalleryClickListener implements android.view.View.OnClickListener {

    final PostSubmitter submitter;
    final AlertDialog dialog;

    GalleryClickListener(PostSubmitter submitter, AlertDialog dialog) {
        this.submitter = submitter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        submitter.activity.imagePrefix = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(submitter.activity, ImagePickActivity.class);
        // selectedImages is sent under extra_image_list, the same key that onImageClicked uses for
        // ImagePreviewActivity.
        intent.putExtra("extra_image_list", submitter.activity.selectedImages);
        submitter.activity.startActivityForResult(intent, 2);
    }
}
