/*
 * Compresses every image selected in the details activity on a background thread. It then passes
 * the compressed file paths, in selection order, to the activity's uploadImages on the main
 * thread.
 */
package com.telvolin.bbs;

import android.os.AsyncTask;

import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

final class ImageCompressTask extends AsyncTask<Void, Void, List<String>> {
    private BBSDetailsActivity activity;

    ImageCompressTask(BBSDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> imagesToUpload = new ArrayList<String>();
        // selectedImages is read from the background thread, so it should not change while the
        // task runs.
        for (String path : activity.selectedImages) {
            //先做压缩
            String filePath = ImageManager.compressImageToFile(path, 240, 240, 1024 * 70);
            imagesToUpload.add(filePath);
        }
        return imagesToUpload;
    }

    @Override
    protected void onPostExecute(List<String> images) {
        // onPostExecute runs on the UI thread, so the upload is started from there.
        activity.uploadImages(images);
    }
}
