/*
 * Marker type for indicators; adds nothing to ViewPager's page-change callbacks.
 */
package com.telvolin.common.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
