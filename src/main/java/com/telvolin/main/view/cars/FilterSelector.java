/*
 * Marks which filter tab is open by showing one of four selector markers and hiding the rest, and
 * NONE hides all four. showFilter looks each marker up by id on every call instead of caching it.
 * It therefore works only after the layout holding those ids has been inflated.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telvolin.R;
import com.telvolin.main.enums.Filter;

/**
 * 用来标示当前打开的筛选器
 */

public class FilterSelector extends LinearLayout {
    public FilterSelector(Context context) {
        this(context, null);
    }

    public FilterSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Markers are made INVISIBLE rather than GONE, so they keep their space and the tab row does
     * not reflow when the selection moves. For example, showFilter(COTY) leaves only selector_coty
     * visible.
     */
    public void showFilter(Filter filter) {
        switch (filter) {
            case BRAND:
                findViewById(R.id.selector_brand).setVisibility(VISIBLE);
                findViewById(R.id.selector_price).setVisibility(INVISIBLE);
                findViewById(R.id.selector_coty).setVisibility(INVISIBLE);
                findViewById(R.id.selector_sort).setVisibility(INVISIBLE);
                break;
            case PRICE:
                findViewById(R.id.selector_brand).setVisibility(INVISIBLE);
                findViewById(R.id.selector_price).setVisibility(VISIBLE);
                findViewById(R.id.selector_coty).setVisibility(INVISIBLE);
                findViewById(R.id.selector_sort).setVisibility(INVISIBLE);
                break;
            case COTY:
                findViewById(R.id.selector_brand).setVisibility(INVISIBLE);
                findViewById(R.id.selector_price).setVisibility(INVISIBLE);
                findViewById(R.id.selector_coty).setVisibility(VISIBLE);
                findViewById(R.id.selector_sort).setVisibility(INVISIBLE);
                break;
            case SORT:
                findViewById(R.id.selector_brand).setVisibility(INVISIBLE);
                findViewById(R.id.selector_price).setVisibility(INVISIBLE);
                findViewById(R.id.selector_coty).setVisibility(INVISIBLE);
                findViewById(R.id.selector_sort).setVisibility(VISIBLE);
                break;
            case NONE:
                findViewById(R.id.selector_brand).setVisibility(INVISIBLE);
                findViewById(R.id.selector_price).setVisibility(INVISIBLE);
                findViewById(R.id.selector_coty).setVisibility(INVISIBLE);
                findViewById(R.id.selector_sort).setVisibility(INVISIBLE);
                break;

            // A Filter value without a case leaves all markers as they were. A null argument
            // throws at the switch.
            default:
                break;
        }
    }
}
