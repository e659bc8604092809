/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class CloseImagePreviewEvent {
	private CloseImagePreviewEvent() {
	}

	public static CloseImagePreviewEvent create() {
		return new CloseImagePreviewEvent();
	}
}
