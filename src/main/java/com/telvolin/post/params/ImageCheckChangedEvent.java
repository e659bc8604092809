package com.telvolin.post.params;

public class ImageCheckChangedEvent {
	private String name;
	private boolean enabled;

	private ImageCheckChangedEvent() {
	}

	/**
	 * title is stored as name and selected as enabled; both stay fixed afterwards.
	 */
	public static ImageCheckChangedEvent of(String title, boolean selected) {
		ImageCheckChangedEvent holder = new ImageCheckChangedEvent();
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
