/*
 * Hides the container's previous view only when the animation ends, so the outgoing view stays
 * visible for the whole animation.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class FilterHideListener extends AnimationListenerAdapter {

	final FilterContainer filterContainer;

	FilterHideListener(FilterContainer filterContainer) {
		this.filterContainer = filterContainer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		filterContainer.previousView.setVisibility(View.GONE);
	}
}
