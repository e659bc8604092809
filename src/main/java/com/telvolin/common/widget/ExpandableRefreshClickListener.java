/*
 * Turns any click on the view it is registered on into a direct call to the expandable list's
 * onPullRefresh, with no pull gesture involved.
 */
package com.telvolin.common.widget;

import android.view.View;

class ExpandableRefreshClickListener implements View.OnClickListener {
    final PullToRefreshExpandableListView listView;

    ExpandableRefreshClickListener(PullToRefreshExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.onPullRefresh();
    }
}
