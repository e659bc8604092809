/*
 * Progress and completion callback for a multi-image upload on the details screen. Progress
 * updates the uploading view. On completion the successful URLs are joined into one
 * comma-separated string. With no failures that string is posted at once. With failures, a dialog
 * reports the counts and lets the user cancel, or continue with only the successes through
 * ContinueReplyClickListener, which receives the builder and the success vector.
 */
package com.telvolin.bbs;

import com.telvolin.Logger;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

final class ImageUploadListener implements UploadListener<ImageItem> {
    final BBSDetailsActivity activity;
    /**
     * Upload start time in milliseconds, used only to log the elapsed whole seconds.
     */
    private final long startTime;

    ImageUploadListener(BBSDetailsActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(ImageItem image, int overall) {
        activity.uploadingView.setProgress(overall);
        // getIndex is zero-based, so the first image shows as "1".
        activity.uploadingView.setMessage("正在上传第" + (image.getIndex() + 1) + "张图片..." + overall + "%");
    }

    @Override
    public void onComplete(Vector<ImageItem> imageSuccess, Vector<ImageItem> imageFailed) {
        activity.progressDialog.dismiss();
        Logger.logDebug("上传耗时" + (System.currentTimeMillis() - startTime) / 1000 + "秒");

        List<String> uploadedItems = new ArrayList<String>();

        for (ImageItem cdItem : imageSuccess) {
            String imageUrl = cdItem.getUrl();
            // Items with no URL are skipped, so the joined string can hold fewer URLs than
            // imageSuccess has items.
            if (imageUrl != null) {
                uploadedItems.add(imageUrl);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < uploadedItems.size(); i++) {
            String bizKey = "" + uploadedItems.get(i);
            builder.append(bizKey);
            // A comma goes only between entries: URLs a and b give "a,b", and no URLs give "".
            if (i != uploadedItems.size() - 1) {
                builder.append(",");
            }
        }

        // A null or empty failure vector counts as full success and posts straight away.
        if (imageFailed != null && imageFailed.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("成功了" + imageSuccess.size() + "张,失败了" + imageFailed.size() + "张").append("\r\n");
            sb.append("您可以选择“取消”重新上传或忽略失败的图片“继续发布”！");
            activity.progressDialog.dismiss();
            AlertMessageFrament dialog = new AlertMessageFrament(activity);
            dialog.setTitle(sb.toString());
            dialog.setLeftButton("取消", new CancelUploadClickListener(this, dialog));
            dialog.setRightButton("继续发布", new ContinueReplyClickListener(this, imageSuccess, builder, dialog));
            dialog.launchAlertActivity();

        } else {
            activity.sendPost(builder.toString());
        }

    }


}
