/*
 * Decodes the image file at path through CommonUtils.compressBitmapFile on a background thread. It
 * then sets the bitmap on the given ImageView on the UI thread in onPostExecute.
 */
package com.telvolin.post;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.telvolin.common.CommonUtils;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	private ImageView imageView;
	
	private String path;
	
	final ImagePreviewActivity activity;

	ImageLoadTask(ImagePreviewActivity activity, ImageView imageView, String path) {
		super();
		this.activity = activity;
		this.imageView = imageView;
		this.path = path;
	}

	protected Bitmap loadBitmap(Void... params) {
		return CommonUtils.compressBitmapFile(this.path); 
	}

	protected void showBitmap(Bitmap result) {
		// Any exception from setting the bitmap is swallowed, so the view keeps whatever it was
		// showing before.
		try {
			this.imageView.setImageBitmap(result);
		} catch (Exception e) {
			
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap(params);
	}



	@Override
	protected void onPostExecute(Bitmap result) {
		 showBitmap(result);
	}



}
