/*
 * Background worker for ThumbnailLoader. For each message it walks every pending view's task. For
 * each cache entry still in state 0, it marks the entry as loading, takes the thumbnail from the
 * disk file or builds and saves a new one, stores it, and marks it loaded. At the end of the pass
 * it posts message 2 to the loader's main handler so the results can be shown.
 */
package com.telvolin.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;

class ThumbnailLoadThread extends HandlerThread implements Handler.Callback {
    final ThumbnailLoader owner;
    /**
     * Bound to this thread's looper on the first enqueue, so start() has to be called before
     * enqueue.
     */
    private Handler handler;

    public ThumbnailLoadThread(ThumbnailLoader owner) {
        super("ImageThumanailLoader");
        this.owner = owner;
    }

    public void enqueue() {
        if (handler == null) {
            handler = new Handler(getLooper(), this);
        }
        handler.sendEmptyMessage(0);

    }

    @Override
    public boolean handleMessage(Message msg) {
        for (ThumbnailTask task : owner.pendingViews.values()) {
            ThumbnailEntry entry = ThumbnailLoader.thumbnailCache.get(task.path);
            // Entries missing from the cache, or already loading or loaded, are skipped, so a path
            // shared by several views is loaded once per pass.
            if (entry == null || entry.state != 0) {
                continue;
            }
            entry.state = 1;

            Bitmap thumbnail;
            File mFile = owner.getThumbnailFile(task.path);
            if (mFile.exists()) {
                // BitmapFactory.decodeFile returns null for a file it cannot decode; the entry
                // then becomes empty, and the loader treats it as finished without showing
                // anything.
                thumbnail = BitmapFactory.decodeFile(mFile.getPath());
            } else {
                thumbnail = CommonUtils.createThumbnail(task.path, task.height, task.width, task.isLocalFile);
                owner.saveThumbnail(task.path, thumbnail);
            }
            entry.setValue(thumbnail);
            entry.state = 2;
            ThumbnailLoader.thumbnailCache.put(task.path, entry);
        }

        // let the main thread show the loaded thumbnails
        owner.handler.sendEmptyMessage(2);
        return true;
    }
}
