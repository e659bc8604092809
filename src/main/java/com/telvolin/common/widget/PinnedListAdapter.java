/*
 * Adapts a PinnedAbstractListView's sectionAdapter to a plain list adapter. Count and section ids
 * come from sectionAdapter, while item and id are just the position. Each row is a PinnedListItem
 * holding three FrameLayouts, filled per position with the section adapter's view, pinned-header
 * view and section view. Within a run of rows sharing a section id, the pinned view is visible and
 * the plain view hidden only on the first row.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Adapter that builds the rows of a {@link PinnedAbstractListView} from its
 * section adapter.
 */
class PinnedListAdapter extends AbstractListAdapter {
	private Context context;
	private LayoutInflater inflater;
	final PinnedAbstractListView listView;

	PinnedListAdapter(PinnedAbstractListView listView) {
		this.listView = listView;
		context = listView.getContext();
		inflater = LayoutInflater.from(listView.getContext());
	}

	public long getSectionId(int position) {
		return listView.sectionAdapter.getItemId(position);
	}

	@Override
	public int getCount() {
		return listView.sectionAdapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PinnedListItem view = null;
		// Recycled rows are cast back to PinnedListItem, so convertView must come from this
		// adapter; its three children are handed back to sectionAdapter as the views to reuse.
		if (convertView != null) {
			view = (PinnedListItem) convertView;
		} else {
			view = new PinnedListItem(context);
			view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			FrameLayout headerLayout = new FrameLayout(context);
			FrameLayout contentLayout = new FrameLayout(context);
			FrameLayout footerLayout = new FrameLayout(context);
			view.addView(headerLayout);
			view.addView(contentLayout);
			view.addView(footerLayout);
			view.bindChildren();
		}

		View v = view.getHeaderView();
		View headerView = listView.sectionAdapter.getView(inflater, position, v, parent);
		view.setHeaderView(headerView);

		v = view.getContentView();
		View contentView = listView.sectionAdapter.getPinnedHeaderView(inflater, position, v, parent);
		view.setContentView(contentView);
		// the pinned view is shown only on the first row of a section
		if (position != 0 && getSectionId(position) == getSectionId(position - 1)) {
			contentView.setVisibility(ViewGroup.GONE);
			headerView.setVisibility(ViewGroup.VISIBLE);
		} else {
			contentView.setVisibility(ViewGroup.VISIBLE);
			headerView.setVisibility(ViewGroup.GONE);
		}

		v = view.getFooterView();
		View sectionView = listView.sectionAdapter.getSectionView(inflater, position, v, parent);
		view.setFooterView(sectionView);

		return view;
	}
}
