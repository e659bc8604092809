/*
 * A LinearLayout that adds no behaviour, and its one-argument constructor passes a null attribute
 * set.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FloatBar extends LinearLayout {
    public FloatBar(Context context) {
        this(context, null);
    }

    public FloatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
