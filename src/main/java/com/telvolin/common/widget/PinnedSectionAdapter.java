package com.telvolin.common.widget;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter contract for PinnedAbstractListView. Data changes and observers are forwarded to that
 * list's wrapperAdapter.
 */
public abstract class PinnedSectionAdapter {

	/**
	 * Must be assigned before notifyDataChanged or registerDataSetObserver, because both
	 * dereference it.
	 */
	PinnedAbstractListView listView;
	
    /**
     * Item view for the given position.
     */
    public abstract View getView(LayoutInflater viewInflater, int position, View convertView, ViewGroup parent);

    /**
     * Item id for the given position.
     */
    public abstract long getItemId(int position);

    /**
     * Number of items.
     */
    public abstract int getCount();

    public abstract View getSectionView(LayoutInflater viewInflater, int position, View convertView, ViewGroup parent);

    /**
     * View of the pinned header for the given position.
     */
    public abstract View getPinnedHeaderView(LayoutInflater viewInflater, int position, View contentViewLegacy, ViewGroup parent);

    /**
     * Notifies the list view's wrapped adapter that the data has changed.
     */
    public final void notifyDataChanged() {
        listView.wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Registers an observer on the list view's wrapped adapter.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        listView.wrapperAdapter.registerDataSetObserver(observer);
    }
}
