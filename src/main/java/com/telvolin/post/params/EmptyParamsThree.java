package com.telvolin.post.params;

/**
 * Carries no data; each create() call returns a new instance.
 */
public class EmptyParamsThree {
	private EmptyParamsThree() {
	}

	public static EmptyParamsThree create() {
		return new EmptyParamsThree();
	}
}
