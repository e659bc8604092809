/*
 * Uploads a list of images one at a time by HTTP POST, retrying failed images and reporting to a
 * listener. start sends the first image, and each UploadCallback reports back to this object's
 * onSuccess or onFailure. Those methods record the item in the uploaded or failed vector and call
 * advance, which sends the image at index + 1. Once every image sits in one of the two vectors,
 * the listener's onComplete receives both. Progress percentages pass straight through to the
 * listener.
 */
package com.telvolin.common.upload;

import com.android.volley.RequestQueue;
import com.telvolin.ApiUrls;
import com.telvolin.Logger;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Vector;

public class ImageUploader implements UploadObserver<ImageItem> {
    private Vector<ImageItem> images;
    private Vector<ImageItem> uploaded = new Vector<ImageItem>();
    private Vector<ImageItem> failed = new Vector<ImageItem>();
    private UploadListener<ImageItem> listener;
    private RequestQueue requestQueue;

    public ImageUploader(Vector<ImageItem> images, RequestQueue requestQueue, UploadListener<ImageItem> listener) {
        this.images = images;
        this.requestQueue = requestQueue;
        this.listener = listener;
    }

    private void advance(ImageItem item) {
        // The sum reaches the list size only when every image has either succeeded or used up its
        // retries.
        if (uploaded.size() + failed.size() == images.size()) { //上传完毕
            listener.onComplete(uploaded, failed);
        } else {
            // The next image is found from the finished item's index, so indexes must match list
            // positions; nothing starts after the last index.
            if (item.getIndex() != images.size() - 1) {
                startUpload(images.get(item.getIndex() + 1), this);
            }
        }
    }

    private void startUpload(ImageItem imageItem, UploadObserver<ImageItem> observer) {
        upload(imageItem, this);
    }

    public void start() {
        // Precondition: the list is not empty, since get(0) throws on an empty Vector.
        startUpload(images.get(0), this); //开始上传第一张
    }

    @Override
    public void onSuccess(ImageItem item) {
        uploaded.add(item);
        Logger.logDebug("第" + item.getIndex() + "张图片上传成功");
        advance(item); //推进队列
    }

    @Override
    public void onProgress(ImageItem item, int percent) {
        listener.onProgress(item, percent);
    }

    public void upload(final ImageItem item, final UploadObserver<ImageItem> observer) {
        String url = ApiUrls.UPLOAD_IMAGE_URL;
        RequestParams params = new RequestParams();
        params.addBodyParameter("files[]", item.getFile());
        HttpUtils http = new HttpUtils();
        // Each attempt uses a new HttpUtils and sends the file as the multipart field files[]; the
        // callback routes the result to the observer for this item.
        http.send(HttpRequest.HttpMethod.POST, url, params, new UploadCallback(this, observer, item));
    }

    @Override
    public void onFailure(ImageItem item, String error) {
        Logger.logDebug("第" + item.getIndex() + "张图片上传失败," + error + "已上传了" + item.getRetryCount() + "次");
        item.setError(error);
        int retryCount = item.getRetryCount();
        // With retryCount starting at 1, failures at counts 1 and 2 resend the same item without
        // advancing, and the third failure moves it to failed.
        if (retryCount < 3) {
            retryCount++;
            item.setRetryCount(retryCount);
            startUpload(item, this); //上传失败重试
            Logger.logDebug("第" + retryCount + "次上传第" + item.getIndex() + "张图片");
        } else {
            failed.add(item);
            advance(item); //推进队列
        }
    }
}
