package com.telvolin.common.widget;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final PullToRefreshExpandableListView listView;

    RefreshClickListener2(PullToRefreshExpandableListView listView_) {
        listView = listView_;
    }

    @Override
    public void onClick(View v) {
        // Clicking the view calls onPullRefresh on the list view.
        listView.onPullRefresh();
    }
}
