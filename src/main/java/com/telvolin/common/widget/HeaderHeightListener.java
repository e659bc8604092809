/*
 * One-shot layout listener that records the header layout's height in PullDownRefreshListView's
 * static headerHeight and, unless refreshing, hides the header with an equal negative padding.
 */
package com.telvolin.common.widget;

import android.view.ViewTreeObserver;

/**
 * A listener that will update the header padding depending on the height of the header layout
 */
class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullDownRefreshListView listView;

    HeaderHeightListener(PullDownRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        int initialHeaderHeight = listView.headerLayout.getHeight();
        if (initialHeaderHeight > 0) {
            PullDownRefreshListView.headerHeight = initialHeaderHeight;
            if (PullDownRefreshListView.headerHeight > 0 && listView.state != RefreshState.REFRESHING) {
                listView.setHeaderPadding(-PullDownRefreshListView.headerHeight);
                listView.requestLayout();
            }
        }

        // Removed after the first layout even when the height was zero, so this listener never
        // runs again.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
