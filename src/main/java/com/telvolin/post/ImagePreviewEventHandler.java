/*
 * Finishes ImagePreviewActivity when a CloseImagePreviewEvent arrives, such as the one the back
 * button posts.
 */
package com.telvolin.post;

import com.telvolin.post.params.CloseImagePreviewEvent;
import com.squareup.otto.Subscribe;

class ImagePreviewEventHandler {
	
	final ImagePreviewActivity activity;
	
	ImagePreviewEventHandler(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Subscribe
	public void onPreviewClosed(CloseImagePreviewEvent args) {
		this.activity.finish();
	}

}
