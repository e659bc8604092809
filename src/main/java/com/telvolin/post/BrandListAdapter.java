/*
 * Backs a list of CarConfig rows. setItems replaces the adapter's own list and refreshes the view,
 * and getCount reports that list's size. getView inflates brand_item_layout, casts the result to
 * CarCarListItemView and binds the config at that position.
 */
package com.telvolin.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.main.model.car.CarConfig;
import com.telvolin.post.view.CarCarListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds CarConfig rows to the list, each drawn by a CarCarListItemView inflated from brand_item_layout.
 */
class BrandListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	/**
	 * Owned by the adapter: setItems copies entries in, so later changes to the caller's list do
	 * not show up until setItems is called again.
	 */
	private List<CarConfig> items = new ArrayList<CarConfig>();
	
	final BrandSelectorActivity activity;
	
	public BrandListAdapter(BrandSelectorActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List<CarConfig> items) {
		// The list is cleared before the copy, so a null argument makes addAll throw after the old
		// rows are already gone.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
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
		if(convertView == null) {
			// The cast below requires the layout's root to be a CarCarListItemView. Recycled views
			// skip inflation and are only rebound to the new position's config.
			convertView = this.inflater.inflate(R.layout.brand_item_layout, null);
		}
		CarCarListItemView itemView = (CarCarListItemView) convertView;
		itemView.bind(this.items.get(position));
		return convertView;
	}

}
