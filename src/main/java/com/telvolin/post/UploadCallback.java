/*
 * Receives ImageUploader progress and completion events for the post images. Progress events
 * update the shared uploadingView. On completion it joins the uploaded URLs and either submits the
 * post at once or, when some images failed, asks whether to continue with the ones that succeeded.
 */
package com.telvolin.post;

import com.telvolin.Logger;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;
import com.telvolin.main.fragment.alert.AlertMessageFrament;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class UploadCallback implements UploadListener<ImageItem> {
    final PostSubmitter submitter;
    final long startTime;

    UploadCallback(PostSubmitter submitter, long startTime) {
        this.submitter = submitter;
        this.startTime = startTime;
    }

    @Override
    public void onProgress(ImageItem image, int percentage) {
        submitter.activity.uploadingView.setProgress(percentage);
        // getIndex is zero-based, so the item with index 0 is shown as the first image.
        submitter.activity.uploadingView.setMessage("正在上传第" + (image.getIndex() + 1) + "张图片..." + percentage + "%");
    }

    @Override
    public void onComplete(Vector<ImageItem> success, Vector<ImageItem> failed) {
        submitter.activity.progressDialog.dismiss();

        StringBuilder sb = null;
        long uploadCostTime = (System.currentTimeMillis() - startTime) / 1000L;
        Logger.logDebug("上传耗时" + uploadCostTime + "秒");
        List<String> urlList = new ArrayList<>();

        // Items without a URL are skipped, so the URL count can be lower than success.size().
        for (ImageItem item : success) {
            String url = item.getUrl();
            if (url != null) {
                urlList.add(url);
            }
        }

        sb = new StringBuilder();
        // Joins with commas and no trailing comma: ["a","b"] gives "a,b", and no URLs give an
        // empty string.
        for (int i = 0; i < urlList.size(); i++) {
            sb.append("" + urlList.get(i));
            if (i != urlList.size() - 1) {
                sb.append(",");
            }
        }
        submitter.activity.post.setImageUrls(urlList);

        // A null or empty failed vector counts as no failures.
        if (failed != null && failed.size() > 0) {
            StringBuffer sbs = new StringBuffer();
            sbs.append("成功了" + success.size() + "张," + "失败了" + failed.size() + "张").append("\r\n");
            sbs.append("您可以选择“取消”重新上传或忽略失败的图片“继续发布”！");
            submitter.activity.progressDialog.dismiss();


            // 如果有失败的图片，允许用户选择是否忽略，然后继续发布
            final AlertMessageFrament mDialog = new AlertMessageFrament(submitter.activity);
            mDialog.setTitle(sbs.toString());
            mDialog.setLeftButton("取消", new UploadDialogCancelListener(this, mDialog));
            mDialog.setRightButton("继续发布", new ContinuePostClickListener(this, success, sb, mDialog));
            mDialog.launchAlertActivity();
        } else {
            // With no failures the post is submitted even if the URL string is empty.
            submitter.submitCarSource(sb.toString());
        }
    }
}
