/*
 * Hides the location panel when the user starts dragging the list. It queues the panel_hide
 * animation on an AnimationQueue with a listener that sets the panel GONE when the animation
 * starts.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telvolin.common.AnimationListenerAdapter;
import com.telvolin.common.AnimationQueue;

class LocationSelectorScrollListener implements OnScrollListener {
	
	final LocationSelectorActivity activity;
	
	LocationSelectorScrollListener(LocationSelectorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a touch drag counts, and only while the panel is visible. The listener sets it GONE
		// at once, so later drags do not queue another hide.
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && this.activity.panel.getVisibility() == View.VISIBLE ) {
			AnimationQueue queue = new AnimationQueue(this.activity);
			Animation hideAnim = AnimationUtils.loadAnimation(this.activity, R.anim.panel_hide);
			AnimationListenerAdapter hideListener = new LocationSelectorHideAfterAnimListener(this);
			queue.add(this.activity.panel, hideAnim, hideListener);
			queue.start();
		}
	}

}
