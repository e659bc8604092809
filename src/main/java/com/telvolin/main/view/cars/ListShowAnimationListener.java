/*
 * Used when BrandItemEventHandler opens the brand list: the container is made VISIBLE at animation
 * start, so the show animation is visible from its first frame.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class ListShowAnimationListener extends AnimationListenerAdapter {

	final BrandItemEventHandler handler;

	ListShowAnimationListener(BrandItemEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		handler.brandItemView.brandContainer.setVisibility(View.VISIBLE);
	}

}
