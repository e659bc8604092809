/*
 * Tracks the avatar upload. It moves the dialog's progress bar on each progress callback. On
 * completion it dismisses the dialog, and if any item has a URL it sends the profile update with
 * the first URL and the text fields captured when the upload began.
 */
package com.telvolin.main.activity;

import android.widget.ProgressBar;

import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;

import java.util.ArrayList;
import java.util.Vector;

class ImageUploadListener implements UploadListener<ImageItem> {
    final UserInfoSaveHandler owner;
    final long startTime;
    final String realName;
    final String company;
    final String slogan;
    final ProgressBar progressBar;

    ImageUploadListener(UserInfoSaveHandler owner, long startTime, String realName, String company, String slogan, ProgressBar progressBar) {
        this.owner = owner;
        this.startTime = startTime;
        this.realName = realName;
        this.company = company;
        this.slogan = slogan;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgress(ImageItem item, int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete(Vector<ImageItem> list, Vector<ImageItem> uploadFailedList) {
        owner.activity.dialog.dismiss();
        // Elapsed time uses integer division, so it logs whole seconds: 2500 ms logs 2.
        Logger.logDebug("上传耗时" + (System.currentTimeMillis() - startTime) / 1000
                + "秒");

        ArrayList<String> urls = new ArrayList<>();
        for (ImageItem item : list) {
            String url = item.getUrl();
            if (url != null) {
                urls.add(url);
            }
        }

        // Items without a URL were skipped above; if none has one, no update is sent and an error
        // toast is shown.
        if (urls.size() > 0) {
            owner.activity.postUserInfo(urls.get(0), realName, company, slogan);
        } else {
            CommonUtils.showToast(owner.activity, "编辑个人信息失败，请重试！");
        }
    }
}
