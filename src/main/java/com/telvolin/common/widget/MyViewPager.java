/*
 * ViewPager whose swipe paging starts disabled and is turned on with setPagingEnbaled. When paging
 * is off, or when the pager throws IllegalArgumentException while handling a touch, both touch
 * methods report the event as not handled, leaving it to children or the parent.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    /**
     * Starts false, so swiping does nothing until paging is enabled.
     */
    private boolean pagingEnabled = false;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                // touch errors from the pager are ignored
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                // touch errors from the pager are ignored
            }
        }
        // Reached when paging is off or the super call threw.
        return false;
    }

    public void setPagingEnbaled(boolean enable) {
        this.pagingEnabled = enable;
    }
}
