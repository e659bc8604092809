package com.telvolin.post.params;

public class LongHolder {
	private long value;

	private LongHolder() {
	}

	/**
	 * Holds a primitive long set only here, so it is never null.
	 */
	public static LongHolder of(long value) {
		LongHolder holder = new LongHolder();
		holder.value = value;

		return holder;
	}

	public long getValue() {
		return value;
	}
}
