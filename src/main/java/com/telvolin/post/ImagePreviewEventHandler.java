package com.telvolin.post;

import com.telvolin.post.params.EmptyParamsOne;
import com.squareup.otto.Subscribe;

class ImagePreviewEventHandler {
	
	final ImagePreviewActivity activity;
	
	ImagePreviewEventHandler(ImagePreviewActivity activity) {
		this.activity = activity;
	}
	
	@Subscribe
	public void onPreviewClosed(EmptyParamsOne args) {
		this.activity.finish();
	}

}
