/*
 * Share option of the post success dialog that differs from SharePostClickListener only by passing
 * true as the WeChatShare flag; the first image, title, content and detail URL are used the same
 * way.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;

class SharePostFlaggedClickListener implements View.OnClickListener {
    final PostSuccessActivity activity;
    final AlertDialog dialog;
    final String[] imageUrls;
    final String title;
    final String content;
    final String link;

    SharePostFlaggedClickListener(PostSuccessActivity activity, AlertDialog dialog, String[] imageUrls, String title, String content, String link) {
        this.activity = activity;
        this.dialog = dialog;
        this.imageUrls = imageUrls;
        this.title = title;
        this.content = content;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // imageUrls needs at least one entry; an empty array throws
        // ArrayIndexOutOfBoundsException.
        WeChatShare.shareUrlImage(activity, imageUrls[0], title, content, true, ApiUrls.wapCarSourceDetailUrl(link));
    }
}
