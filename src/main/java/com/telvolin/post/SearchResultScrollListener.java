/*
 * Resets the brand selector through initAll when the user starts dragging the search results while
 * modelPanel is visible. This is the same reset that clicking the already selected brand triggers.
 */
package com.telvolin.post;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class SearchResultScrollListener implements OnScrollListener {
	
	final BrandSelectorActivity activity;
	
	SearchResultScrollListener(BrandSelectorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && this.activity.modelPanel.getVisibility() == View.VISIBLE ) {
			this.activity.initAll();
		}
	}
	

}
