/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class SelectRegistrationDateEvent {
	private SelectRegistrationDateEvent() {
	}

	public static SelectRegistrationDateEvent create() {
		return new SelectRegistrationDateEvent();
	}
}
