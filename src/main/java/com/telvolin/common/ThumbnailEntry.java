/*
 * Abstract cache slot for one thumbnail, holding a load state and a value; create() returns the
 * Bitmap-backed subclass.
 */
package com.telvolin.common;

import android.widget.ImageView;

abstract class ThumbnailEntry {
    // 0 = not loaded, 1 = loading, 2 = loaded
    int state;

    public static ThumbnailEntry create() {
        return new BitmapThumbnailEntry();
    }

    public abstract void setValue(Object value);

    public abstract boolean isEmpty();

    public abstract boolean showIn(ImageView imageView);

}
