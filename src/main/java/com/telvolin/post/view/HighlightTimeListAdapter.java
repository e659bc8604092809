/*
 * Feeds a fixed list of times to a list view, marks the row whose time equals the selected time,
 * and binds every row with true as the third argument.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.R;

import java.util.ArrayList;
import java.util.List;

class HighlightTimeListAdapter extends BaseAdapter {

	final DateTimePicker picker;
	private List<Long> items = new ArrayList<Long>();
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so no row is marked until setSelectedTime is called, unless the list holds a
	 * time of exactly 0.
	 */
	private long selectedTime;

	public HighlightTimeListAdapter(DateTimePicker dateTimePicker, Context context, List<Long> list) {
		super();
		this.picker = dateTimePicker;
		inflater = LayoutInflater.from(context);
		// The caller's times are copied into this adapter's own list, so later changes to that
		// list do not reach the rows.
		this.items.clear();
		this.items.addAll(list);
	}

	public void setSelectedTime(long millis) {
		selectedTime = millis;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the time held at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.date_time_picker_time_list_item, null);
		}
		DateTimePickerListItemView itemView = (DateTimePickerListItemView) convertView;
		long millis = items.get(position);
		// The match is exact to the millisecond: with a selected time of 1000, only a row holding
		// 1000 is marked.
		itemView.bind(millis, selectedTime == millis, true);
		return convertView;
	}
}
