/*
 * Receives progress and the final result of the card image upload for UserAuthActivity. Progress
 * goes to the uploading view; on completion the dialog closes, the elapsed seconds are logged, and
 * the first non-null URL among completed items becomes cardUrl and is submitted through
 * uploadCard.
 */
package com.telvolin.main.activity;

import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class UserAuthUploadCallback implements UploadListener<ImageItem> {
    final UserAuthActivity activity;
    final long startTime;

    UserAuthUploadCallback(UserAuthActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(ImageItem item, int progress) {
        activity.uploadingView.setProgress(progress);
    }

    @Override
    public void onComplete(Vector<ImageItem> completed, Vector<ImageItem> failed) {
        activity.uploadDialog.dismiss();
        // Integer division by 1000 truncates, so 2500 ms is logged as 2.
        Logger.logDebug("上传耗时" + (System.currentTimeMillis() - startTime) / 1000L + "秒");
        List<String> imageUrls = new ArrayList<String>();
        for (ImageItem imageItem : completed) {
            String url = imageItem.getUrl();
            if (url != null) {
                imageUrls.add(url);
            }
        }
        // Failed items are ignored; the retry toast shows only when no completed item has a URL.
        if (imageUrls.size() > 0) {
            activity.cardUrl = imageUrls.get(0);
            activity.uploadCard(activity.cardUrl);
        } else {
            CommonUtils.showToast(activity, "上传名片失败，请重试！");
        }
    }
}
