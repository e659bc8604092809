/*
 * Holds a thumbnail through a SoftReference, so the garbage collector may reclaim the bitmap under
 * memory pressure. isEmpty is true only when a null value was set, while showIn returns false once
 * the bitmap is gone, so the loader can tell "no thumbnail" from "needs reloading".
 */
package com.telvolin.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class BitmapThumbnailEntry extends ThumbnailEntry {
    SoftReference<Bitmap> bitmapRef;

    BitmapThumbnailEntry() {
    }

    @Override
    public void setValue(Object value) {
        bitmapRef = value == null ? null : new SoftReference<Bitmap>((Bitmap) value);
    }

    @Override
    public boolean isEmpty() {
        return bitmapRef == null;
    }

    @Override
    public boolean showIn(ImageView imageView) {
        Bitmap bitmap = bitmapRef.get();
        if (bitmap == null) {
            return false;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }
}
