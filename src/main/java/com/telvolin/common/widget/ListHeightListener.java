package com.telvolin.common.widget;

import android.view.ViewTreeObserver;

/**
 * A listener that stores the height of the header view once it is laid out
 */
class ListHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshListView listView;

    ListHeightListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // Read once, on the first layout pass, because the listener then removes itself. A 0
        // height is stored as is.
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
