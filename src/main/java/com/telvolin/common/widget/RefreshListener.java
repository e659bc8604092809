package com.telvolin.common.widget;

/** 下拉刷新监听 */
public interface RefreshListener {

	/**
	 * 下拉刷新
	 */
	void onPullRefresh();

	/**
	 * 上推装载更多
	 */
	void onLoadMore();
}
