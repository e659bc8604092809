/*
 * Continue button of the partial-upload alert: submits the post with the collected URLs when at
 * least one upload succeeded, otherwise shows a toast saying every image failed and asking for a
 * retry.
 */
package com.telvolin.post;

import android.view.View;

import com.telvolin.common.ToastUtil;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.Vector;

class ContinueEditClickListener implements View.OnClickListener {
    final EditUploadCallback owner;
    final Vector uploadedItems;
    final StringBuilder urls;
    final AlertMessageFrament dialog;

    ContinueEditClickListener(EditUploadCallback owner, Vector uploadedItems,
                               StringBuilder urls, AlertMessageFrament dialog) {
        this.owner = owner;
        this.uploadedItems = uploadedItems;
        this.urls = urls;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only this batch's successful uploads count, so existing image URLs inside urls do not
        // satisfy the check.
        if (uploadedItems.size() > 0) {
            owner.presenter.submitPost(urls.toString());
        } else {
            ToastUtil.showLong("图片全部上传失败请重试！");
        }
        dialog.closeFragment();
    }
}
