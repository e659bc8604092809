/*
 * Listener for the "continue publishing" button of the partial-upload dialog. If the vector of
 * uploaded items is not empty, it passes the joined URL string, the stored content and the post
 * type to the uploader's owner through uploadImages. Otherwise it shows an all-images-failed
 * toast. The dialog closes in both cases.
 */
package com.telvolin.bbs;

import android.view.View;

import com.telvolin.common.ToastUtil;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.Vector;

final class ContinuePublishClickListener implements View.OnClickListener {

    private final ImageUploadCallback uploader;
    private final Vector uploadedItems;
    private final StringBuilder urlBuilder;
    private final AlertMessageFrament dialog;

    ContinuePublishClickListener(ImageUploadCallback uploader, Vector uploadedItems, StringBuilder urlBuilder, AlertMessageFrament dialog) {
        this.uploader = uploader;
        this.uploadedItems = uploadedItems;
        this.urlBuilder = urlBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // urlBuilder is read only when the button is clicked, so it must already hold the final
        // comma-joined URLs by then.
        if (uploadedItems.size() > 0) {
            uploader.owner.uploadImages(urlBuilder.toString(), uploader.content, uploader.postType);
        } else {
            ToastUtil.showLong("图片全部上传失败请重试！");
        }
        dialog.closeFragment();
    }
}
