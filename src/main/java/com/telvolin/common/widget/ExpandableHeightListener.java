package com.telvolin.common.widget;

import android.view.ViewTreeObserver;

/**
 * A listener that stores the height of the header view once it is laid out
 */
class ExpandableHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullToRefreshExpandableListView listView;

    ExpandableHeightListener(PullToRefreshExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // Read once, on the first layout pass; later size changes are not seen, and 0 is stored as
        // is.
        listView.headerHeight = listView.headerView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
