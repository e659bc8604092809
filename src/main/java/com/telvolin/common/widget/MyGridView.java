/*
 * GridView whose touch handling can be switched on and off, starting off. While off it neither
 * intercepts touches nor consumes them, so child views still get events and unhandled events go
 * back to the parent.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
    /**
     * Read on every touch event, so a change takes effect from the next event.
     */
    private boolean touchEnabled = false;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setPadingEnbaled(boolean enbaled) {
        this.touchEnabled = enbaled;
    }
}
