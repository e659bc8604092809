/*
 * Sets LocationSelectorActivity's panel to VISIBLE when its show animation starts, so the panel is
 * shown while the animation plays.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class LocationSelectorShowAnimListener extends AnimationListenerAdapter {
	
	final LocationSelectorActivity activity;

	LocationSelectorShowAnimListener(LocationSelectorActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		this.activity.panel.setVisibility(View.VISIBLE);
	}

}
