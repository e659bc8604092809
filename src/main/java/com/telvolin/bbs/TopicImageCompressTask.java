/*
 * Compresses each selected image on a background thread, then on the main thread hands the
 * resulting paths to the publisher's uploadPhotos. The typed text, upload view, progress dialog
 * and post type go along with them. doInBackground and onPostExecute only delegate to
 * compressImages and submitPost.
 */
package com.telvolin.bbs;

import android.os.AsyncTask;

import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

class TopicImageCompressTask extends AsyncTask<Void, Void, List<String>> {
    final BBSPostActivity activity;

    TopicImageCompressTask(BBSPostActivity activity) {
        this.activity = activity;
    }

    protected List<String> compressImages(Void args[]) {
        List<String> files = new ArrayList<String>();
        for (String img : activity.imagePaths) {
            // Each compressed path is added in the order of imagePaths, so index i in the upload
            // is the i-th selected image.
            String path = ImageManager.compressImageToFile(img, 240, 240, 70 * 1024L);
            files.add(path);
        }
        return files;
    }

    protected void submitPost(List<String> files) {
        // The content text is read when compression finishes, not when the task started.
        activity.publisher.uploadPhotos(files, activity.contentEdit.getText().toString(), activity.uploadingView, activity.progressDialog, activity.postType);
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        return compressImages(params);
    }

    @Override
    protected void onPostExecute(List<String> files) {
        submitPost(files);
    }
}
