/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class SubmitPostEvent {
	private SubmitPostEvent() {
	}

	public static SubmitPostEvent create() {
		return new SubmitPostEvent();
	}
}
