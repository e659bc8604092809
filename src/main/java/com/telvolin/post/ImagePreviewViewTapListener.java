/*
 * Closes the preview on the PhotoView's view-level tap callback by finishing the activity held by
 * the owning pager adapter.
 */
package com.telvolin.post;

import android.view.View;

import com.appswift.widget.PhotoViewAttacher;

class ImagePreviewViewTapListener implements PhotoViewAttacher.OnViewTapListener {
	
	final ImagePreviewPagerAdapter pagerAdapter;
	
	ImagePreviewViewTapListener(ImagePreviewPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		this.pagerAdapter.activity.finish();
	}

}
