package com.telvolin.common.widget;

/**
 * Single-method callback, onRelease, with no arguments or return value.
 */
public interface OnReleaseListener {
	void onRelease();
}
