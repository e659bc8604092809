/*
 * Attached to the hide animation that runs when the open brand is tapped again; it sets the
 * container GONE at animation start.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class SearchShowAnimationListener extends AnimationListenerAdapter {

	final BrandItemEventHandler handler;

	SearchShowAnimationListener(BrandItemEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		handler.brandItemView.brandContainer.setVisibility(View.GONE);
	}

}
