/*
 * Keeps the car image pager and its surroundings in step: it locks the outer scroll view while the
 * pager is being dragged and updates the image counter on each page change.
 */
package com.telvolin.main.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class CarDetailsPageChangeListener implements OnPageChangeListener {
	private final CarDetailsActivity activity;

	CarDetailsPageChangeListener(CarDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			activity.scrollView.setScrollEnbaled(true);
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			activity.scrollView.setScrollEnbaled(false);
		} else {
			activity.scrollView.setScrollEnbaled(true);
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int selectedPosition) {
		// Positions are zero-based, so page 0 of 5 images shows as 1/5.
		activity.imageCounterView.setText((selectedPosition + 1) + "/"
				+ activity.imageUrls.size());
	}
}
