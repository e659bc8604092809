/*
 * Hides the brand container with the bottom-hide animation as soon as a finger starts dragging the
 * list. Flings and idle state changes leave it untouched.
 */
package com.telvolin.main.view.cars;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.telvolin.R;
import com.telvolin.common.AnimationQueue;

class BrandItemScrollListener implements AbsListView.OnScrollListener {

	final FilterBrandItemView brandItemView;

	BrandItemScrollListener(FilterBrandItemView brandItemView) {
		this.brandItemView = brandItemView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 手指开始拖动列表时
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			// 当前显示的是品牌列表
			if (brandItemView.brandContainer.getVisibility() == View.VISIBLE) {
				// 隐藏品牌列表
				AnimationQueue queue = new AnimationQueue(
						brandItemView.getContext());
				Animation animation = AnimationUtils.loadAnimation(
						brandItemView.getContext(), R.anim.hide_bottom_in_out);
				// ScrollHideAnimationListener sets the container GONE when the animation starts,
				// so a new drag during the animation fails the VISIBLE check and queues no second
				// hide.
				queue.add(brandItemView.brandContainer, animation,
						new ScrollHideAnimationListener(this));
				queue.start();
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
