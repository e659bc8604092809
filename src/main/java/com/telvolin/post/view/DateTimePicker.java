package com.telvolin.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telvolin.BusHolder;
import com.telvolin.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year and month picker of the registration date: a list of the last twenty years and a list of
 * the twelve months. A tap on a row posts its value (DateTimePickerListItemView), which
 * DateTimePickerSubscriber writes back here while the picker is on screen.
 */
public class DateTimePicker extends LinearLayout {

	private static final int YEARS = 20;

	HighlightTimeListAdapter yearAdapter;
	TimeListAdapter monthAdapter;
	long yearMillis;
	long monthMillis;

	private DateTimePickerSubscriber subscriber = new DateTimePickerSubscriber(this);

	public DateTimePicker(Context context) {
		this(context, null);
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Starts on the current year and month.
		Calendar calendar = Calendar.getInstance();
		int thisYear = calendar.get(Calendar.YEAR);
		int thisMonth = calendar.get(Calendar.MONTH);

		List<Long> years = new ArrayList<Long>();
		for (int i = 0; i < YEARS; i++) {
			calendar.clear();
			calendar.set(thisYear - i, Calendar.JANUARY, 1);
			years.add(calendar.getTimeInMillis());
		}
		yearMillis = years.get(0);

		List<Long> months = new ArrayList<Long>();
		for (int i = Calendar.JANUARY; i <= Calendar.DECEMBER; i++) {
			calendar.clear();
			calendar.set(thisYear, i, 1);
			months.add(calendar.getTimeInMillis());
		}
		monthMillis = months.get(thisMonth);

		yearAdapter = new HighlightTimeListAdapter(this, getContext(), years);
		yearAdapter.setSelectedTime(yearMillis);
		((ListView) findViewById(R.id.date_picker_year_list)).setAdapter(yearAdapter);

		monthAdapter = new TimeListAdapter(this, getContext(), months);
		monthAdapter.setSelectedTime(monthMillis);
		ListView monthList = (ListView) findViewById(R.id.date_picker_month_list);
		monthList.setAdapter(monthAdapter);
		monthList.setSelection(thisMonth);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(subscriber);
	}

	@Override
	protected void onDetachedFromWindow() {
		BusHolder.mainBus.unregister(subscriber);
		super.onDetachedFromWindow();
	}

	public void setOnOkListener(View.OnClickListener listener) {
		findViewById(R.id.date_picker_ok).setOnClickListener(listener);
	}

	public void setOnCancelListener(View.OnClickListener listener) {
		findViewById(R.id.date_picker_cancel).setOnClickListener(listener);
	}

	/**
	 * The first day of the picked month of the picked year, in milliseconds.
	 */
	public long getDateTime() {
		Calendar year = Calendar.getInstance();
		year.setTimeInMillis(yearMillis);
		Calendar month = Calendar.getInstance();
		month.setTimeInMillis(monthMillis);
		Calendar result = Calendar.getInstance();
		result.clear();
		result.set(year.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
		return result.getTimeInMillis();
	}
}
