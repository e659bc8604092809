/*
 * Turns one xUtils upload result into UploadObserver calls for a single ImageItem. Byte progress
 * becomes an integer percentage, and transport failures pass their message on. A successful
 * response is parsed as JSON: a responseHeader status of 200 takes the first entry of the response
 * array as the image URL, while any other status or a parse error is reported as a failure.
 */
package com.telvolin.common.upload;

import com.telvolin.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class UploadCallback extends RequestCallBack<String> {
    final ImageUploader outer;
    final UploadObserver observer;
    final ImageItem item;

    UploadCallback(ImageUploader outer, UploadObserver observer, ImageItem item) {
        this.outer = outer;
        this.observer = observer;
        this.item = item;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (total > 0 && current <= total) { //总大小大于0，当前进度小于等于总大小
            // Float division then truncation: 512 of 2048 bytes gives 25, and current <= total
            // keeps the value within 0 to 100.
            int percent = (int) (((float) current) / total * 100);
            observer.onProgress(item, percent); //推送进度
            Logger.logDebug("total=" + total + " current=" + current + " 进度" + percent);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        observer.onFailure(item, s); //推送失败消息
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.logDebug(responseInfo.result);
        try {
            JSONObject json = new JSONObject(responseInfo.result);
            JSONObject responseHeader = json.optJSONObject("responseHeader");
            // If responseHeader is absent, optJSONObject returns null and the call on it throws
            // into the catch below, which reports a JSON error.
            if (responseHeader.optInt("status") == 200) { //图片上传成功
                JSONArray response = json.optJSONArray("response");
                // A missing response array likewise throws here and ends in the catch.
                String url = response.optString(0);
                item.setUrl(url); //设置图片链接
                observer.onSuccess(item);
            } else { //图片上传失败
                observer.onFailure(item, "图片格式不正确");
            }
        } catch (Exception e) {
            e.printStackTrace();
            observer.onFailure(item, "json解析错误");
        }
    }
}
