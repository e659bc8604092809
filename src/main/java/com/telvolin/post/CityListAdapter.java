package com.telvolin.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.main.model.region.CityComparator;
import com.telvolin.main.model.region.City;
import com.telvolin.post.view.CityListItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists cities sorted by CityComparator and marks the one whose id equals selectedId (the
 * saved filter city id).
 */
class CityListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private CityComparator comparator = new CityComparator();

	private List<City> cities = new ArrayList<City>();
	
	private String selectedId;
	
	final LocationSelectorActivity activity;

	public CityListAdapter(LocationSelectorActivity activity, Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Does not refresh the list; rows show the change on their next bind or after
	 * notifyDataSetChanged.
	 */
	public void setSelectedId(String selectedId) {
		this.selectedId = selectedId;
	}

	public void setCities(List<City> cities) {
		this.cities.clear();
		this.cities.addAll(cities);
		// Sorting is done on the copy, so the caller's list keeps its order.
		Collections.sort(this.cities, this.comparator);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.cities.size();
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
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.city_item_layout, null);
		}
		CityListItemView itemView = (CityListItemView) convertView;
		City city = this.cities.get(position);
		// TextUtils.equals treats two nulls as equal, so a null selectedId marks only a city
		// whose id is also null.
		itemView.bind(city, TextUtils.equals(city.getCode(), this.selectedId));
		return convertView;
	}

}
