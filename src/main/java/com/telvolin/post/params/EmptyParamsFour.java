package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsFour {
	private EmptyParamsFour() {
	}

	public static EmptyParamsFour create() {
		return new EmptyParamsFour();
	}
}
