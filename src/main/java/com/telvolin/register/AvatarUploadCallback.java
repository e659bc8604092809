/*
 * Receives the avatar upload's progress and result for the profile screen. Progress goes to the
 * activity's uploading view. On completion the upload dialog is closed, and either a
 * RegisterDataEvent carrying the first uploaded URL and the held form values is posted, or a
 * failure toast is shown. The name, the two inputs and the start time are fixed when
 * RegisterEventSubscriber starts the upload.
 */
package com.telvolin.register;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.UploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class AvatarUploadCallback implements UploadListener<ImageItem> {

    final String name, secondInput, thirdInput;
    final long startTime;
    final RegisterEventSubscriber subscriber;

    AvatarUploadCallback(RegisterEventSubscriber subscriber, long startTime, String name, String secondInput, String thirdInput) {
        this.subscriber = subscriber;
        this.startTime = startTime;
        this.name = name;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    @Override
    public void onProgress(ImageItem item, int progress) {
        subscriber.activity.mUploadingView.setProgress(progress);
    }

    @Override
    public void onComplete(Vector<ImageItem> successedImages, Vector<ImageItem> failureImages) {
        subscriber.activity.uploadDialog.dismiss();
        // Elapsed time is logged in whole seconds by integer division, so 2500 ms logs 2.
        Logger.logDebug("上传耗时" + (System.currentTimeMillis() - startTime) / 1000 + "秒");
        List<String> imageUrlList = new ArrayList<>();
        // Items whose getUrl() returns null are skipped, so only uploaded items with a URL count
        // as success here.
        for (ImageItem im : successedImages) {
            String url = im.getUrl();
            if (url != null) imageUrlList.add(url);
        }
        if (imageUrlList.size() > 0){
            // Only the first URL becomes the avatar URL.
            String avatarUrl = imageUrlList.get(0);
            // The phone, verify token and password come from the activity's intent extras. The
            // posted event reaches RegisterEventSubscriber.onProfileReady, which sends the
            // register request.
            BusHolder.mainBus.post(RegisterDataEvent.create(subscriber.activity.phone, subscriber.activity.verifyToken,
                    subscriber.activity.password, name, secondInput, thirdInput, avatarUrl));
        }else {
            CommonUtils.showToast(subscriber.activity, "注册失败，请重试！");
        }
    }
}
