/*
 * Batch-level callback: progress per item, then one final report.
 */
package com.telvolin.common.upload;

import java.util.Vector;

public interface UploadListener<T> {
    public void onProgress(T item, int percent);

    public void onComplete(Vector<T> uploaded, Vector<T> failed);
}
