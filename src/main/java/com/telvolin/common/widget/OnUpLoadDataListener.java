/*
 * Abstract callback that StoneListView calls when a load-more starts at the list bottom; the list
 * passes itself in through setListView.
 */
package com.telvolin.common.widget;

/** 定义上拉加载接口 */
public abstract class OnUpLoadDataListener {

	private StoneListView listView;

	/** 当上拉数据加载时触发 */
	public abstract void onUpLoadData();

	/**
	 * 配置列表视图
	 * 
	 * @param listView
	 */
	public void setListView(StoneListView listView) {
		this.listView = listView;
	}

}
