package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsOne {
	private EmptyParamsOne() {
	}

	public static EmptyParamsOne create() {
		return new EmptyParamsOne();
	}
}
