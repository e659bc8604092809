/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class ClosePostFormEvent {
	private ClosePostFormEvent() {
	}

	public static ClosePostFormEvent create() {
		return new ClosePostFormEvent();
	}
}
