package com.telvolin.post.params;

public class LongValueHolder {
	private long value;

	private LongValueHolder() {
	}

	/**
	 * Holds one primitive long, set only here, so it is never null.
	 */
	public static LongValueHolder of(long value) {
		LongValueHolder holder = new LongValueHolder();
		holder.value = value;

		return holder;
	}

	public long getValue() {
		return value;
	}
}
