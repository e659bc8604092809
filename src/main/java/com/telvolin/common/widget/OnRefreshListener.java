package com.telvolin.common.widget;

/**
 * Callback pair: one for a pull refresh, one for loading more.
 */
public interface OnRefreshListener {
	void onPullRefresh();
	
	void onLoadMore();
}
