/*
 * Makes the container's current view visible when its animation starts, so the incoming view is
 * shown from the first frame.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class FilterShowListener extends AnimationListenerAdapter {

	final FilterContainer filterContainer;

	FilterShowListener(FilterContainer filterContainer) {
		this.filterContainer = filterContainer;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		filterContainer.currentView.setVisibility(View.VISIBLE);
	}

}
