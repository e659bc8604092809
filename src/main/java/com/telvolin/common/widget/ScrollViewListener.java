package com.telvolin.common.widget;

import android.view.View;
import android.widget.AbsListView;

/** 滚动条监听器 */
public interface ScrollViewListener extends AbsListView.OnScrollListener {

    /**
     * 列表视图已关联
     *
     * @param listView
     */
    void onListViewAttached(View listView);
}
