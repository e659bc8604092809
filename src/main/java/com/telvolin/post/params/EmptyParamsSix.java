package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsSix {
	private EmptyParamsSix() {
	}

	public static EmptyParamsSix create() {
		return new EmptyParamsSix();
	}
}
