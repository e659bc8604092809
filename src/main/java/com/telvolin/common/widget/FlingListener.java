/*
 * Fling callback for a PinnedListView: each fling shows the list's fast scroller if one is set,
 * then returns the default onFling result unchanged.
 */
package com.telvolin.common.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final PinnedListView listView;

	FlingListener(PinnedListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (listView.scroller != null)
			listView.scroller.show();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
