/*
 * Drives the fast scroller's fade: each message moves alpha one step according to scroller.state,
 * invalidates the list so it redraws, and reposts itself 10 ms later. SHOWING eases alpha toward 1
 * (0.2, 0.36, 0.488…) and passes 0.9 after eleven steps, then switches to DRAGGING. VISIBLE decays
 * alpha by a fifth each step and drops to 0 and HIDING after eleven steps.
 */
package com.telvolin.common.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Animation handler class
 */
class FadeHandler extends Handler {
	final FastScroller scroller;

	FadeHandler(FastScroller scroller) {
		this.scroller = scroller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (scroller.state) {
			case FastScroller.STATE_SHOWING:
				// Fade in effect
				scroller.alpha += (1.0f - scroller.alpha) * 0.2;
				if (scroller.alpha > 0.9) {
					scroller.alpha = 1.0f;
					scroller.setState(FastScroller.STATE_DRAGGING);
				}
				scroller.listView.invalidate();
				scroller.scheduleFade(10);
				break;
			case FastScroller.STATE_DRAGGING:
				// Fully shown: schedule fading out if enabled
				if (scroller.alwaysShow) {
					scroller.setState(FastScroller.STATE_VISIBLE);
				}
				break;
			case FastScroller.STATE_VISIBLE:
				// Fade out effect
				scroller.alpha -= scroller.alpha * 0.2;
				if (scroller.alpha < 0.1) {
					scroller.alpha = 0.0f;
					scroller.setState(FastScroller.STATE_HIDING);
				}
				scroller.listView.invalidate();
				scroller.scheduleFade(10);
				break;
		}
	}
}
