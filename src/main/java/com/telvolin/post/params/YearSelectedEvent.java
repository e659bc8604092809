/*
 * Wraps one long value set only through of, following the same private-constructor pattern as
 * MonthSelectedEvent.
 */
package com.telvolin.post.params;

public class YearSelectedEvent {
	private long value;

	private YearSelectedEvent() {
	}

	public static YearSelectedEvent of(long value) {
		YearSelectedEvent holder = new YearSelectedEvent();
		holder.value = value;

		return holder;
	}

	public long getValue() {
		return value;
	}
}
