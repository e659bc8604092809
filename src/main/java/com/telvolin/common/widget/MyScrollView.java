/*
 * ScrollView whose scrolling can be switched off at run time; it starts enabled. While disabled it
 * neither intercepts touches from its children nor handles them itself, so the content stays still
 * while children keep receiving events.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * Read on every touch event, so a change applies from the next event onward.
     */
    private boolean scrollEnabled = true;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onTouchEvent(ev);
        return false;
    }

    public void setScrollEnbaled(boolean enable) {
        this.scrollEnabled = enable;
    }
}
