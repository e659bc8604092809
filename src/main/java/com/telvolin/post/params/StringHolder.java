package com.telvolin.post.params;

public class StringHolder {
	private String text;

	/**
	 * The title is stored as text, and a null title stays null.
	 */
	public static StringHolder of(String title) {
		StringHolder holder = new StringHolder();
		holder.text = title;

		return holder;
	}

	public String getText() {
		return text;
	}
}
