/*
 * Receives progress and the final result of the upload started by
 * PostEditEventHandler.uploadImages. Progress updates the uploading view. On completion, existing
 * image URLs and new upload URLs are merged into one comma-separated string and stored on the
 * post. With no failures the post is submitted at once; with failures the progress dialog closes
 * and an alert lets the user cancel or continue with whatever succeeded.
 */
package com.telvolin.post;

import com.telvolin.Logger;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.ArrayList;
import java.util.Vector;

class EditUploadCallback implements UploadListener<ImageItem> {
    final PostEditEventHandler presenter;
    /**
     * Upload start time in milliseconds, used only for the duration logged in onComplete.
     */
    final long startTime;

    EditUploadCallback(PostEditEventHandler presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(ImageItem data, int progress) {
        presenter.activity.uploadingView.setProgress(progress);
        // The index is zero-based, so the item with index 0 shows as image 1.
        presenter.activity.uploadingView.setMessage("正在上传第"
                + (data.getIndex() + 1) + "张图片..." + progress + "%");
    }

    @Override
    public void onComplete(Vector<ImageItem> successIts,
                           Vector<ImageItem> errorIts) {
        // Division binds before concatenation and drops the remainder: 2500 ms is logged as 2
        // seconds.
        Logger.logDebug("上传耗时" + (System.currentTimeMillis() - startTime)
                / 1000 + "秒");
        ArrayList<String> imageUrlList = new ArrayList<String>();
        // Existing URLs come first, then successful uploads in the order of successIts; uploads
        // that returned no URL are skipped.
        imageUrlList.addAll(presenter.activity.existingImageUrls);
        for (ImageItem data : successIts) {

            String imageUrl = data.getUrl();
            if (imageUrl != null) {
                imageUrlList.add(imageUrl);
            }
        }
        StringBuilder postImagesStr = new StringBuilder();
        // Joins with commas and no trailing separator, e.g. [a, b, c] becomes a,b,c.
        for (int i = 0; i < imageUrlList.size(); i++) {
            postImagesStr.append("" + imageUrlList.get(i));
            if (i != imageUrlList.size() - 1) {
                postImagesStr.append(",");
            }
        }

        presenter.activity.post.setImageUrls(imageUrlList);

        if (errorIts != null && errorIts.size() > 0) {
            StringBuffer warningMsg = new StringBuffer();
            warningMsg.append(
                    "成功了" + successIts.size() + "张,失败了" + errorIts.size()
                            + "张").append("\r\n")
                    .append("您可以选择“取消”重新上传或忽略失败的图片“继续发布”！");

            presenter.activity.progressDialog.dismiss();

            final AlertMessageFrament alertFragment = new AlertMessageFrament(
                    presenter.activity);
            alertFragment.setTitle(warningMsg.toString());
            alertFragment.setLeftButton("取消", new DismissAlertClickListener(this, alertFragment));
            alertFragment.setRightButton("继续发布", new ContinueEditClickListener(this, successIts, postImagesStr, alertFragment));

            alertFragment.launchAlertActivity();
        } else {
            presenter.submitPost(postImagesStr.toString());
        }
    }
}
