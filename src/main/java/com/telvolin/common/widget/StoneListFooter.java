/*
 * Builds the load-more footer for StoneListView. By state, it shows exactly one of three children:
 * a loading row, an error text or a hint text. createFooterView must run before setState or
 * showError, since both use the views it finds.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.R;

/** 列表尾部 */
class StoneListFooter {

	private LinearLayout loadingLayout;
	private TextView errorText;
	private TextView hintText;
	private View footerView;
	final StoneListView listView;

	StoneListFooter(StoneListView lv) {
		this.listView = lv;
	}

	/**
	 * 只展示某个子视图
	 * 
	 * @param paramView
	 */
	private void showOnly(View paramView) {
		loadingLayout.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		paramView.setVisibility(View.VISIBLE);
	}

	public View getFooterView() {
		return this.footerView;
	}

	/**
	 * 创建尾视图
	 * 
	 * @return 尾视图对象
	 */
	public View createFooterView(Context context) {
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_list_footer, null);
		loadingLayout = (LinearLayout) footerView.findViewById(R.id.listview_foot_more);
		errorText = (TextView) footerView.findViewById(R.id.listview_foot_error);
		hintText = (TextView) footerView.findViewById(R.id.listview_foot_hint);
		loadingLayout.setVisibility(View.GONE);
		return footerView;
	}

	/**
	 * 设置尾部状态：0-提示，1-加载中，2-错误
	 * 
	 * @param paramInt
	 */
	public void setState(int paramInt) {
		// Any value other than 0, 1 or 2 changes nothing.
		switch (paramInt) {
		case 1:
			showOnly(loadingLayout);
			return;
		case 0:
			showOnly(hintText);
			// 判断适配器中是否有元素
			if (listView.adapter.getCount() != 0) {
				// The hint is replaced with pullUpText only when the list's adapter has items;
				// with an empty adapter, the layout's own hint text stays. The list's adapter
				// field must already be set, since it is read here.
				hintText.setText(listView.pullUpText + "");
			}
			return;
		case 2:
			showOnly(errorText);
			return;
		}

	}

	public void showError(String paramString) {
		setState(2);
		// Concatenating with an empty string turns a null message into the text null.
		errorText.setText(paramString + "");
	}

}
