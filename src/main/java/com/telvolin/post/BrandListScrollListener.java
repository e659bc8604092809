/*
 * Closes the brand selector's open panels once the user starts dragging the list: a visible brand
 * panel is hidden and a visible model panel triggers initAll.
 */
package com.telvolin.post;

import android.view.View;
import android.widget.AbsListView;

class BrandListScrollListener implements AbsListView.OnScrollListener {
    final BrandSelectorActivity activity;

    BrandListScrollListener(BrandSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int start, int visibleCount, int allCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Only the start of a finger drag acts here; fling and idle states change nothing.
        if (state == SCROLL_STATE_TOUCH_SCROLL) {
            if (activity.brandPanel.getVisibility() == View.VISIBLE) {
                activity.hideBrandPanel();
            }
            if (activity.modelPanel.getVisibility() == View.VISIBLE) {
                activity.initAll();
            }
        }
    }
}
