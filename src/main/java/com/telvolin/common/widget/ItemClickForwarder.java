package com.telvolin.common.widget;

import android.view.View;
import android.widget.AdapterView;

// Forward clicks to OnItemClickListener, with positions offset by the header
// views, only while in the pull-to-refresh state
class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final PullDownRefreshListView listView;

	ItemClickForwarder(PullDownRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pressed is cleared on every click, even one that is not forwarded.
		listView.pressed = false;

		if (listView.itemClickListener != null && listView.state == RefreshState.PULL_TO_REFRESH) {
			// With one header view, list position 3 is reported as 2.
			listView.itemClickListener.onItemClick(parent, view, position - listView.getHeaderViewsCount(), id);
		}
	}
}
