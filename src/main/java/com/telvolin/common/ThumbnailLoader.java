/*
 * Shows thumbnails in ImageViews, from memory when possible, and otherwise queues the view and
 * loads on a background thread. On a miss, display records a ThumbnailTask for the view in
 * pendingViews and schedules message 1, which starts or wakes ThumbnailLoadThread. That thread
 * fills the static thumbnailCache and sends message 2, and processPending then retries each
 * pending view and schedules another round while any are left. Each cache entry moves through
 * states 0, 1 and 2, and disk copies are kept in one external-storage folder, keyed by the path's
 * hash.
 */
package com.telvolin.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class ThumbnailLoader implements Handler.Callback {
    private final Context context;
    private boolean paused;
    private ThumbnailLoadThread loaderThread;
    private boolean loadScheduled;
    /**
     * Shared by every loader in the process and keyed by file path; both the main thread and the
     * load thread read and write it.
     */
    final static ConcurrentHashMap<String, ThumbnailEntry> thumbnailCache = new ConcurrentHashMap<String, ThumbnailEntry>();
    /**
     * Holds only the latest request per view, so a view reused for another path keeps just the
     * newest task.
     */
    final ConcurrentHashMap<ImageView, ThumbnailTask> pendingViews = new ConcurrentHashMap<ImageView, ThumbnailTask>();
    /**
     * Built without a looper argument, so it is tied to the thread that constructs the loader;
     * messages 1 and 2 are handled there.
     */
    final Handler handler = new Handler(this);

    public ThumbnailLoader(Context ctx) {
        context = ctx;
    }

    /**
     * The file name is the path's String.hashCode in decimal, so a given path always maps to the
     * same file. The folder must already exist; ensureThumbnailDir creates it.
     */
    final File getThumbnailFile(String path) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Telvolin/thumbnail/images"), String.valueOf(path.hashCode()));
    }

    public static void ensureThumbnailDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "Telvolin/thumbnail/images");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Deletes any old file first, so a null bitmap leaves no disk copy. It writes JPEG at quality
     * 100, and any failure is printed and otherwise ignored.
     */
    void saveThumbnail(String filename, Bitmap bitmap) {
        try {
            File file = getThumbnailFile(filename);
            if (file.exists()) {
                file.delete();
            }
            if (bitmap == null) {
                return;
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the view needs no further loading. With no entry, it creates one in state
     * 0 and returns false. In state 2 with an empty value it returns true without touching the
     * view. In state 2 with a live bitmap it shows the bitmap and returns true. In state 2 with a
     * reclaimed bitmap it resets the entry to 0 and returns false, so the next pass rebuilds it.
     * States 0 and 1 return false.
     */
    private boolean tryShowCached(ImageView imageView, String fileName) {
        // Check cache
        ThumbnailEntry entity = thumbnailCache.get(fileName);
        if (entity == null) {
            entity = ThumbnailEntry.create();
            if (entity == null) {
                return false;
            }
            entity.state = 0;
            thumbnailCache.put(fileName, entity);
            return false;
        } else if (entity.state == 2) { // loaded
            if (entity.isEmpty()) {
                return true;
            } else if (entity.showIn(imageView)) {
                return true;
            }
        } else {
            // not loaded yet; the load thread owns this state
            return false;
        }
        // the bitmap was reclaimed
        entity.state = 0;
        return false;
    }

    /**
     * loadScheduled folds repeated calls into a single message 1 until the handler clears the
     * flag.
     */
    private void scheduleLoad() {
        if (!loadScheduled) {
            loadScheduled = true;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Shows views whose thumbnail is now in memory and drops them from the queue. If any remain,
     * for example after an entry was reset because its bitmap was reclaimed, another load round is
     * scheduled.
     */
    private void processPending() {
        Iterator<ImageView> keyIterator = pendingViews.keySet().iterator();
        while (keyIterator.hasNext()) {
            ImageView view = keyIterator.next();
            if (tryShowCached(view, pendingViews.get(view).path)) {
                keyIterator.remove();
            }
        }

        if (!pendingViews.isEmpty()) {
            scheduleLoad();
        }
    }

    /**
     * Fills only the disk cache, synchronously on the calling thread, and does nothing if the file
     * already exists. The memory cache is not touched.
     */
    public void cacheThumbnail(String filePath, int width, int height, boolean isLocalFile) {
        File thumbnailFile = getThumbnailFile(filePath);
        if (!thumbnailFile.exists()) {
            Bitmap bitmap = CommonUtils.createThumbnail(filePath, height, width, isLocalFile);
            saveThumbnail(filePath, bitmap);
        }
    }

    /**
     * @return 是否以同步的方式获取到.
     */
    public boolean display(ImageView imageView, String filePath, int width, int height, boolean isLocalFile) {
        //尝试同步
        boolean cached = tryShowCached(imageView, filePath);
        // A hit also drops any older queued request for this view, so a late load does not
        // overwrite what is now shown.
        if (cached) {
            pendingViews.remove(imageView);
        } else {
            //获取失败,放入待处理队列
            ThumbnailTask task = new ThumbnailTask(filePath, width, height, isLocalFile);
            pendingViews.put(imageView, task);
            // While paused, the task stays queued but no load is scheduled.
            if (!paused) {
                scheduleLoad();
            }
        }
        return cached;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // start loading
                // Cleared before loading starts, so a display call during this round can schedule
                // the next one.
                loadScheduled = false;
                if (!paused) {
                    // The thread is created and started on the first load message and reused after
                    // that.
                    if (loaderThread == null) {
                        loaderThread = new ThumbnailLoadThread(this);
                        loaderThread.start();
                    }
                    loaderThread.enqueue();
                }
                break;

            case 2: // loading finished, show results
                if (!paused) {
                    processPending();
                }
                break;

            default:
                return false;
        }
        return true;
    }
}
