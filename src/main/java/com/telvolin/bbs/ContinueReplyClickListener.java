/*
 * Listener for the "continue publishing" button of the partial-upload dialog on the details
 * screen. If the vector of successful items is not empty, the joined URL string is sent as the
 * reply through the activity's sendPost. Otherwise an all-images-failed toast is shown. The dialog
 * closes in both cases.
 */
package com.telvolin.bbs;

import android.view.View;

import com.telvolin.common.ToastUtil;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.Vector;

final class ContinueReplyClickListener implements View.OnClickListener {

    private final ImageUploadListener parent;
    private final Vector items;
    private final StringBuilder urlBuilder;
    private final AlertMessageFrament dialog;

    ContinueReplyClickListener(ImageUploadListener parent, Vector items, StringBuilder urlBuilder, AlertMessageFrament dialog) {

        this.parent = parent;
        this.items = items;
        this.urlBuilder = urlBuilder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the vector's size is checked; the URLs that are sent come from urlBuilder, which
        // the caller filled.
        if (items.size() > 0) {
            parent.activity.sendPost(urlBuilder.toString());
        } else {
            ToastUtil.showLong("图片全部上传失败请重试！");
        }
        dialog.closeFragment();
    }
}
