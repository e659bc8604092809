/*
 * Compresses the chosen card image off the main thread, then calls onPullRefresh on
 * UserAuthActivity.
 */
package com.telvolin.main.activity;

import android.os.AsyncTask;

import com.telvolin.common.ImageManager;

class UserAuthUploadTask extends AsyncTask<Void, Void, Void> {
    final UserAuthActivity activity;

    UserAuthUploadTask(UserAuthActivity activity) {
        this.activity = activity;
    }

    protected Void compressImage(Void... params) {
        // cardPath is replaced by the path ImageManager returns for arguments 240, 240 and 70 *
        // 1024L = 71680; it is written on the background thread and only read after onPostExecute.
        activity.cardPath =
                ImageManager.compressImageToFile(activity.cardPath, 240, 240, 70 * 1024L);
        return null;
    }

    protected void onUploadDone(Void result) {
        activity.onPullRefresh();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return compressImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onUploadDone(result);
    }
}
