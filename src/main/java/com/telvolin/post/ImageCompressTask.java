/*
 * Compresses every selected image on a background thread. It then hands the list of compressed
 * file paths to uploadImages on the main thread.
 */
package com.telvolin.post;

import android.os.AsyncTask;

import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

class ImageCompressTask extends AsyncTask<Void, Void, List<String>> {

    final PostSubmitter submitter;
    ImageCompressTask(PostSubmitter submitter) {
        this.submitter = submitter;
    }

    @Override
    protected List<String> doInBackground(Void... arg0) {
        List<String> compressedFiles = new ArrayList<>();
        for (String path : submitter.activity.selectedImages) {
            // Results keep the input order, so index i in uploadImages matches position i in
            // selectedImages.
            String file = ImageManager.compressImageToFile(path, 640, 480, 71680L);
            compressedFiles.add(file);
        }
        return compressedFiles;
    }

    @Override
    protected void onPostExecute(List<String> result) {
        submitter.uploadImages(result);
    }
}
