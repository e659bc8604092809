package com.telvolin.common.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Scroll listener that is also told when a header view gets attached.
 */
public interface OnHeaderViewListener extends AbsListView.OnScrollListener {

	/**
	 * @param headerView
	 *            the header view
	 */
	void onHeaderViewAttached(View headerView);
}
