package com.telvolin.post.view;

import com.telvolin.post.params.LongHolder;
import com.telvolin.post.params.LongValueHolder;
import com.squareup.otto.Subscribe;

/**
 * Otto chooses the method by event type: LongHolder updates the month list and LongValueHolder
 * updates the year list.
 */
class DateTimePickerSubscriber {
	
	final DateTimePicker picker;

	DateTimePickerSubscriber(DateTimePicker picker) {
		this.picker = picker;
	}

	@Subscribe
	public void onTimeListUpdated(LongHolder event) {
		// The value is stored on the picker before the adapter redraws, so both agree on the
		// selection.
		picker.monthMillis = event.getValue();
		picker.monthAdapter.setSelectedTime(picker.monthMillis);
		picker.monthAdapter.notifyDataSetChanged();
	}

	@Subscribe
	public void onDateListUpdated(LongValueHolder event) {
		picker.yearMillis = event.getValue();
		picker.yearAdapter.setSelectedTime(picker.yearMillis);
		picker.yearAdapter.notifyDataSetChanged();
	}
}
