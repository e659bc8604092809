/*
 * Runnable that downloads a video through the Easemob HttpFileManager into the activity's
 * localFilePath. It uses the app key from the chat config and passes the given params and callback
 * through. The path is read from the activity when run() executes, not when the task is built.
 */
package com.telvolin.chat.chatui.activity;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class DownloadVideoTask implements Runnable {
    final HttpFileManager manager;
    final String fileName;
    final Map params;
    final CloudOperationCallback callback;
    final ShowVideoActivity activity;

    DownloadVideoTask(ShowVideoActivity activity, HttpFileManager manager, String fileName, Map params, CloudOperationCallback callback) {
        this.activity = activity;
        this.manager = manager;
        this.fileName = fileName;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.downloadFile(fileName, activity.localFilePath, EMChatConfig.getInstance().APPKEY, params, callback);
    }
}
