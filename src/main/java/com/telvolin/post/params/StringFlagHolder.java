package com.telvolin.post.params;

public class StringFlagHolder {
	private String name;
	private boolean enabled;

	private StringFlagHolder() {
	}

	/**
	 * title is stored as name and selected as enabled; both stay fixed afterwards.
	 */
	public static StringFlagHolder of(String title, boolean selected) {
		StringFlagHolder holder = new StringFlagHolder();
		holder.name = title;
		holder.enabled = selected;

		return holder;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
