/*
 * Abstract callback that StoneListView calls when a pull-down refresh starts; the list passes
 * itself in through setListView.
 */
package com.telvolin.common.widget;

/** 定义下拉刷新接口 */
public abstract class OnDownRefreshListener {

	/** 列表视图 */
	private StoneListView listView;

	/**
	 * 当下拉刷新时触发
	 */
	public abstract void onDownRefresh();

	/**
	 * 配置列表视图
	 * 
	 * @param listView
	 */
	public void setListView(StoneListView listView) {
		this.listView = listView;
	}

}
