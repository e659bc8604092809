package com.telvolin.post.params;

public class ImageCheckChangedEvent {
	private String path;
	private boolean checked;

	private ImageCheckChangedEvent() {
	}

	/**
	 * Both values are set only here and stay fixed afterwards.
	 */
	public static ImageCheckChangedEvent of(String path, boolean checked) {
		ImageCheckChangedEvent holder = new ImageCheckChangedEvent();
		holder.path = path;
		holder.checked = checked;

		return holder;
	}

	public String getPath() {
		return path;
	}

	public boolean isChecked() {
		return checked;
	}
}
