/*
 * Background pass that walks every image in external media storage and asks ThumbnailLoader to
 * cache a thumbnail for each file path, sized by the thumbnail dimension resources.
 */
package com.telvolin;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telvolin.common.ThumbnailLoader;

/**
 * 加载缩略图的Service
 * 
 *
 */
public class ThumbnailLoadService extends IntentService {

    private static final String TAG = ThumbnailLoadService.class.getSimpleName();

    private static final String[] PROJECTION = new String[] { MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA };

    public ThumbnailLoadService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Cursor cursor = null;
        try {
            // No selection or sort order is given, so all external images come back in provider
            // order.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // Sizes are read once per pass, and only when at least one image exists.
                    int THUMBNAIL_WIDTH = getResources().getDimensionPixelSize(R.dimen.thumbnail_image_width); 
                    int THUMBNAIL_HEIGHT = getResources().getDimensionPixelSize(R.dimen.thumbnail_image_height);
                    ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this);
                    do {
                        String imagePath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        Logger.logDebug("======Thumbnauil cache imagePath = " + imagePath);
                        // An exception from one image ends the whole pass; it is printed and the
                        // finally block closes the cursor.
                        thumbnailLoader.cacheThumbnail(imagePath, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT,true);
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor only when an exception skipped the closes above.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
