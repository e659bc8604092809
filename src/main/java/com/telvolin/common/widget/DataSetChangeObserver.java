/*
 * Relays every adapter change or invalidation to the PinnedListView's resetHeader, so the header
 * is recomputed whenever the data set changes.
 */
package com.telvolin.common.widget;

import android.database.DataSetObserver;

/**
 * Resets the header when the data set changes.
 */
class DataSetChangeObserver extends DataSetObserver {
	final PinnedListView listView;

	DataSetChangeObserver(PinnedListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.resetHeader();
	}

	@Override
	public void onInvalidated() {
		listView.resetHeader();
	}

}
