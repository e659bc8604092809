/*
 * Carries one string, stored from of's title argument as text. The implicit public constructor can
 * also be used.
 */
package com.telvolin.post.params;

public class ImageDeletedEvent {
	private String text;

	public static ImageDeletedEvent of(String title) {
		ImageDeletedEvent holder = new ImageDeletedEvent();
		holder.text = title;

		return holder;
	}

	public String getText() {
		return text;
	}
}
