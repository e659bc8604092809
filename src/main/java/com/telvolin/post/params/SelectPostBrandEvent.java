/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.post.params;

public class SelectPostBrandEvent {
	private SelectPostBrandEvent() {
	}

	public static SelectPostBrandEvent create() {
		return new SelectPostBrandEvent();
	}
}
