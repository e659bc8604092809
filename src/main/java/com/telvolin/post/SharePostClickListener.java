/*
 * Share option of the post success dialog: closes the dialog and shares to WeChat with the first
 * image URL, title, content and the detail page URL built from link, passing false as the flag.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;

class SharePostClickListener implements View.OnClickListener {
    final PostSuccessActivity activity;
    final AlertDialog dialog;
    final String[] imageUrls;
    final String title;
    final String content;
    final String link;

    SharePostClickListener(PostSuccessActivity activity, AlertDialog dialog, String[] imageUrls, String title, String content, String link) {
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
        WeChatShare.shareUrlImage(activity, imageUrls[0], title, content, false, ApiUrls.wapCarSourceDetailUrl(link));
    }
}
