/*
 * Pairs two strings set once through of. Nothing in the class gives them meaning beyond their
 * order: the first argument, then the second.
 */
package com.telvolin.post.params;

public class CarSelectedEvent {

	private String first;
	private String second;

	private CarSelectedEvent() {
	}

	public static CarSelectedEvent of(String s1, String s2) {
		CarSelectedEvent pair = new CarSelectedEvent();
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
