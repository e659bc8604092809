package com.telvolin.post.params;

public class StringPairHolder {

	private String first;
	private String second;

	private StringPairHolder() {
	}

	/**
	 * s1 is returned by getFirst() and s2 by getSecond(); nulls are kept.
	 */
	public static StringPairHolder of(String s1, String s2) {
		StringPairHolder pair = new StringPairHolder();
		pair.first = s1;
		pair.second = s2;

		return pair;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
