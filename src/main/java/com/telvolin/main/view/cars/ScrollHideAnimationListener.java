/*
 * Sets the brand container GONE as the scroll-triggered hide animation starts, not when it ends.
 * That state also makes BrandItemScrollListener's VISIBLE check fail during the animation.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class ScrollHideAnimationListener extends AnimationListenerAdapter {

	final BrandItemScrollListener scrollListener;

	ScrollHideAnimationListener(BrandItemScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		scrollListener.brandItemView.brandContainer.setVisibility(View.GONE);
	}

}
