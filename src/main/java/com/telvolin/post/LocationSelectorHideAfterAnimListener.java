/*
 * Hides the activity's panel by setting it GONE as soon as the queued hide animation starts. It
 * reaches the activity through the scroll listener that queued the animation.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class LocationSelectorHideAfterAnimListener extends AnimationListenerAdapter {
	
	final LocationSelectorScrollListener scrollListener;
	
	LocationSelectorHideAfterAnimListener(LocationSelectorScrollListener scrollListener) {
		super();
		this.scrollListener = scrollListener;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		this.scrollListener.activity.panel.setVisibility(View.GONE);
	}

}
