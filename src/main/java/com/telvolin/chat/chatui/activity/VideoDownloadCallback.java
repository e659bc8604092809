/*
 * Receives the outcome of ShowVideoActivity's download and moves each UI change onto the main
 * thread with runOnUiThread. It relies on localFilePath having been set before the download
 * started. On success that file plays. On failure the partial file is deleted, the bar is hidden,
 * a toast appears and the screen closes.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;
import android.widget.Toast;

import com.easemob.cloud.CloudOperationCallback;

import java.io.File;

/**
 * Download of a video (called on the download thread): progress on the bar, then it plays; a
 * failed download is removed and the screen closes.
 */
class VideoDownloadCallback implements CloudOperationCallback {
    final ShowVideoActivity activity;

    VideoDownloadCallback(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showLocalVideo(activity.localFilePath);
            }
        });
    }

    @Override
    public void onError(final String msg) {
        // Removing the partial file means a later open finds no local file and downloads it again,
        // instead of trying to play an incomplete one.
        File file = new File(activity.localFilePath);
        if (file.exists()) {
            file.delete();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "视频下载失败", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    @Override
    public void onProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setProgress(progress);
            }
        });
    }
}
