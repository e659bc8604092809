/*
 * Draws one filled bar that is one page's share of the padded width and follows the pager's
 * position plus the fraction of the swipe in progress. setViewPager registers this view as the
 * pager's listener and reads the current page. The scroll and select callbacks store the position
 * and redraw.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页签下方的滑块：宽度为一页所占的宽度，随 ViewPager 的页面滑动。
 */
public class SlidingPageIndicator extends View implements PageIndicator {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;

	public SlidingPageIndicator(Context context) {
		this(context, null);
	}

	public SlidingPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The colour is fixed here and not read from attrs.
		paint.setColor(Color.parseColor("#2e96c2"));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Replaces any page-change listener the pager already had.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		// With no adapter or no pages, nothing is drawn.
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		// Example: 300 px of inner width and 3 pages gives 100 px; on page 1, swiped 40% of the
		// way, left is paddingLeft + 140.
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + (currentPage + pageOffset) * pageWidth;
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager reports the page at the left edge with an offset from 0 to 1, so the bar
		// always moves right from that page.
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		// The offset is reset so the bar snaps to the selected page until the next scroll
		// callback.
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
