/*
 * Right button of the partial-upload-failure dialog. It continues the post with the images that
 * did upload, or warns when none did, and closes the dialog either way.
 */
package com.telvolin.post;

import android.view.View;

import com.telvolin.common.ToastUtil;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.Vector;

class ContinuePostClickListener implements View.OnClickListener {
    final UploadCallback callback;
    final Vector uploadedImages;
    final StringBuilder urlBuilder;
    final AlertMessageFrament messageDialog;

    ContinuePostClickListener(UploadCallback callback, Vector uploadedImages, StringBuilder urlBuilder, AlertMessageFrament messageDialog) {
        this.callback = callback;
        this.uploadedImages = uploadedImages;
        this.urlBuilder = urlBuilder;
        this.messageDialog = messageDialog;
    }
    @Override
    public void onClick(View v) {
        // uploadedImages is UploadCallback's success vector, and urlBuilder holds the comma-joined
        // URLs of those images.
        if (uploadedImages.size() > 0) {
            callback.submitter.submitCarSource(urlBuilder.toString());
        } else {
            ToastUtil.showLong("图片全部上传失败请重试！");
        }
        messageDialog.closeFragment();
    }
}
