package com.telvolin.post.view;

import com.telvolin.post.params.MonthSelectedEvent;
import com.telvolin.post.params.YearSelectedEvent;
import com.squareup.otto.Subscribe;

/**
 * Otto chooses the method by event type: MonthSelectedEvent updates the month list and
 * YearSelectedEvent updates the year list.
 */
class DateTimePickerSubscriber {
	
	final DateTimePicker picker;

	DateTimePickerSubscriber(DateTimePicker picker) {
		this.picker = picker;
	}

	@Subscribe
	public void onTimeListUpdated(MonthSelectedEvent event) {
		// The value is stored on the picker before the adapter redraws, so both agree on the
		// selection.
		picker.monthMillis = event.getValue();
		picker.monthAdapter.setSelectedTime(picker.monthMillis);
		picker.monthAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onDateListUpdated(YearSelectedEvent event) {
		picker.yearMillis = event.getValue();
		picker.yearAdapter.setSelectedTime(picker.yearMillis);
		picker.yearAdapter.notifyDataSetChanged();
	}
}
