/*
 * Does the same WeChat share as ShareCoverClickListener but passes false as the flag and logs the
 * thumbnail list first. It builds the "【type】content" title, uses the first thumbnail or ic_share,
 * and links to the post's wap detail URL.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.WeChatShare;

class ShareLinkClickListener implements View.OnClickListener {
    final BBSDetailsActivity activity;
    final AlertDialog dialog;

    ShareLinkClickListener(BBSDetailsActivity activity, AlertDialog alertdialog) {
        this.activity = activity;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String contentTitle = "【" + activity.topicType + "】" + activity.topicContent;
        // Titles over 50 chars keep their first 49 chars plus "..."; a 50-char title is left as it
        // is.
        if(contentTitle.length() > 50){
            contentTitle = contentTitle.substring(0, 49) + "...";
        }
        Logger.logInfo("mPicUrls:" + activity.thumbUrls);
        if (activity.thumbUrls.size() == 0) {
            WeChatShare.shareResourceImage(activity, R.drawable.ic_share, contentTitle, "是靠谱消息，分享给大家看看，感兴趣的别错过哈", false, ApiUrls.wapPostDetailUrl(activity.topicId));
        } else {
            WeChatShare.shareUrlImage(activity, activity.thumbUrls.get(0), contentTitle, "是靠谱消息，分享给大家看看，感兴趣的别错过哈", false, ApiUrls.wapPostDetailUrl(activity.topicId));
        }
    }
}
