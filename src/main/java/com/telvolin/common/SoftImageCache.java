/*
 * Volley image cache keyed by URL that holds bitmaps through soft references, so the garbage
 * collector can reclaim them under memory pressure.
 */
package com.telvolin.common;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class SoftImageCache implements ImageCache {

	private LinkedHashMap<String, SoftReference<Bitmap>> cache = new LinkedHashMap<String, SoftReference<Bitmap>>();
	
	@Override
	public Bitmap getBitmap(String url) {
		SoftReference<Bitmap> referenceBitmap =  cache.get(url);
		Bitmap bitmap = null;
		if (referenceBitmap != null) {
			bitmap = referenceBitmap.get();
			// A cleared reference drops its entry and returns null, which Volley treats as a cache
			// miss.
			if (bitmap == null) {
				cache.remove(url);
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		SoftReference<Bitmap> softReference = new SoftReference<Bitmap>(bitmap);
		cache.put(url, softReference);
	}

}
