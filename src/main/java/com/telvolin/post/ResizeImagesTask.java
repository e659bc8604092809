/*
 * Compresses each new local image off the UI thread, passing 640, 480 and 70 * 1024 = 71680 to
 * ImageManager.compressImageToFile, then hands the resulting paths, in the same order, to
 * uploadImages on the UI thread.
 */
package com.telvolin.post;

import android.os.AsyncTask;

import com.telvolin.common.ImageManager;

import java.util.ArrayList;
import java.util.List;

class ResizeImagesTask extends AsyncTask<Void, Void, List<String>> {
    final PostEditEventHandler owner;

    ResizeImagesTask(PostEditEventHandler presenter) {
        owner = presenter;
    }

    @Override
    protected List<String> doInBackground(Void... v) {
        List<String> resizedFiles = new ArrayList<String>();
        for (String s : owner.activity.newImages) {
            String f = ImageManager.compressImageToFile(s, 640, 480, 70 * 1024);
            resizedFiles.add(f);
        }
        return resizedFiles;
    }

    @Override
    protected void onPostExecute(List<String> imagePathList) {
        owner.uploadImages(imagePathList);
    }
}
