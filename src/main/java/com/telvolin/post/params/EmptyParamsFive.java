package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsFive {
	private EmptyParamsFive() {
	}

	public static EmptyParamsFive create() {
		return new EmptyParamsFive();
	}
}
