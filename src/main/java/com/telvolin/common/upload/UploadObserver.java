package com.telvolin.common.upload;

/**
 * These are per-attempt callbacks, so one item can see several failures before its last outcome.
 */
public interface UploadObserver<T> {
    /**
     * 上传成功
     *
     * @param item
     */
    public void onSuccess(T item);

    /**
     * 上传失败
     *
     * @param item
     * @param error
     */
    public void onFailure(T item, String error);

    /**
     * 上传进度（可能被多次调用）
     *
     * @param item
     * @param percent 百分比
     */
    public void onProgress(T item, int percent);
}
