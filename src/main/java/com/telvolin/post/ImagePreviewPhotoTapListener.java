/*
 * Closes the preview when the photo is tapped by finishing the activity held by the pager adapter
 * that created this listener.
 */
package com.telvolin.post;

import android.view.View;

import com.appswift.widget.PhotoViewAttacher;

class ImagePreviewPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	
	final ImagePreviewPagerAdapter pagerAdapter;
	
	ImagePreviewPhotoTapListener(ImagePreviewPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		this.pagerAdapter.activity.finish();
	}
	
}
