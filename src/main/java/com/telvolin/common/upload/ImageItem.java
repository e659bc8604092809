/*
 * Holds one image in an upload batch: the local file to send, its place in the batch, the attempts
 * made so far, the last error text and, after a successful upload, the server's URL for it.
 */
package com.telvolin.common.upload;

import java.io.File;

public class ImageItem {
    private String url;
    private File file;

    /**
     * Must equal the item's position in the uploader's list, because ImageUploader picks the next
     * image as index + 1.
     */
    private int index = 0;
    /**
     * Counts attempts including the first, so it starts at 1; ImageUploader retries while it is
     * below 3, giving at most three attempts.
     */
    private int retryCount = 1;
    private String error = "";//错误消息
    private int progressPercent = 0;
    private long uploadedBytes = 0;
    private long totalBytes = 0;

    public File getFile() {
        return file;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }
}
