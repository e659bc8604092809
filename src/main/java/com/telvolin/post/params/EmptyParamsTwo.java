package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsTwo {
	private EmptyParamsTwo() {
	}

	public static EmptyParamsTwo create() {
		return new EmptyParamsTwo();
	}
}
