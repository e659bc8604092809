/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class SelectPostLocationEvent {
	private SelectPostLocationEvent() {
	}

	public static SelectPostLocationEvent create() {
		return new SelectPostLocationEvent();
	}
}
