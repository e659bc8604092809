/*
 * One row of the year or month list. The constructor makes the row clickable, and bind() stores
 * the value and the kind of row. onClick then posts that value as a year or a month event.
 */
package com.telvolin.post.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.post.params.MonthSelectedEvent;
import com.telvolin.post.params.YearSelectedEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A row of the date picker: a year (HighlightTimeListAdapter) or a month (TimeListAdapter). A tap
 * posts the row's value as YearSelectedEvent (year) or MonthSelectedEvent (month).
 */
public class DateTimePickerListItemView extends TextView implements View.OnClickListener {

	/**
	 * Each row has its own formatters and formats in the default time zone and locale. A month row
	 * shows, for example, "3月", with no leading zero.
	 */
	private final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年");
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("M月");

	private long millis;
	private boolean year;

	public DateTimePickerListItemView(Context context) {
		this(context, null);
	}

	public DateTimePickerListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set in the constructor because this view has no children to wait for, unlike the rows
		// built in onFinishInflate.
		setOnClickListener(this);
	}

	public void bind(long millis, boolean selected, boolean year) {
		this.millis = millis;
		this.year = year;
		setText((year ? yearFormat : monthFormat).format(new Date(millis)));
		setTextColor(selected ? Color.parseColor("#2e96c2") : Color.parseColor("#404040"));
		// Unselected rows are given a transparent background, so a rebound row loses any earlier
		// highlight.
		setBackgroundColor(selected ? Color.parseColor("#e8f3f8") : Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) {
		// The year flag from the last bind() picks the event type, and millis is posted unchanged.
		if (year) {
			BusHolder.mainBus.post(YearSelectedEvent.of(millis));
		} else {
			BusHolder.mainBus.post(MonthSelectedEvent.of(millis));
		}
	}
}
