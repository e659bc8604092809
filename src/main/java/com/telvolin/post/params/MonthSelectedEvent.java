/*
 * Wraps one long value set through of. The class places no range or unit on it.
 */
package com.telvolin.post.params;

public class MonthSelectedEvent {
	private long value;

	private MonthSelectedEvent() {
	}

	public static MonthSelectedEvent of(long value) {
		MonthSelectedEvent holder = new MonthSelectedEvent();
		holder.value = value;

		return holder;
	}

	public long getValue() {
		return value;
	}
}
