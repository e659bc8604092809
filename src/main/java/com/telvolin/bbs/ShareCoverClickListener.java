/*
 * Shares the current post to WeChat with the flag set to true after dismissing the dialog. The
 * title is "【type】content". The image is the first thumbnail URL, or the bundled ic_share drawable
 * when there are no thumbnails. The link is the post's wap detail URL.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.R;
import com.telvolin.WeChatShare;

class ShareCoverClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final AlertDialog dialog;

    ShareCoverClickListener(BBSDetailsActivity activity, AlertDialog alertdialog) {
        this.activity = activity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String contentTitle = "【" + activity.topicType + "】" + activity.topicContent;
        // Titles longer than 50 chars are cut to 49 plus "..."; a 60-char title becomes 52 chars.
        if(contentTitle.length() > 50){
            contentTitle = contentTitle.substring(0, 49) + "...";
        }
        if (activity.thumbUrls.size() == 0) {
            WeChatShare.shareResourceImage(activity, R.drawable.ic_share, contentTitle, "是靠谱消息，分享给大家看看，感兴趣的别错过哈", true, ApiUrls.wapPostDetailUrl(activity.topicId));
        } else {
            WeChatShare.shareUrlImage(activity, activity.thumbUrls.get(0), contentTitle, "是靠谱消息，分享给大家看看，感兴趣的别错过哈", true, ApiUrls.wapPostDetailUrl(activity.topicId));
        }
    }
}
