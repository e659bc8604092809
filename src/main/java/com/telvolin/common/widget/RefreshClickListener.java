/*
 * Click listener that calls onPullRefresh on the held PullToRefreshListView for every click it
 * receives.
 */
package com.telvolin.common.widget;

import android.view.View;

/** 重新加载按钮监听器 */
class RefreshClickListener implements View.OnClickListener {

	final PullToRefreshListView listView;

	RefreshClickListener(PullToRefreshListView plvm) {
		this.listView = plvm;
	}

	@Override
	public void onClick(View v) {
		listView.onPullRefresh();
		
	}
}
