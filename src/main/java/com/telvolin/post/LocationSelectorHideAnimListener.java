/*
 * Sets LocationSelectorActivity's panel to GONE when the animation it listens to starts.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class LocationSelectorHideAnimListener extends AnimationListenerAdapter {
	
	final LocationSelectorActivity activity;
	
	LocationSelectorHideAnimListener(LocationSelectorActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.panel.setVisibility(View.GONE);
	}

}
