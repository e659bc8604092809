/*
 * Shows a centred horizontal row of icons, one per adapter page, and marks the icon of the current
 * page as selected. setViewPager registers this view as the pager's page-change listener and then
 * builds the row from the adapter. The adapter is cast to SectionPositionMapper, so it must
 * implement that interface. Only onPageSelected moves the selection; the scroll callbacks do
 * nothing.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of a ViewPager; the icon of the current page is selected. The
 * pager's adapter gives each page's icon as a SectionPositionMapper.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {

    /**
     * notifyDataSetChanged reads this pager's adapter, so setViewPager must run before the row can
     * be built.
     */
    private ViewPager viewPager;
    private int itemMargin;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The gap is applied before every icon except the first, and only when the row is rebuilt, so
     * set it before setViewPager.
     */
    public void setItemMargin(int margin) {
        itemMargin = margin;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // setOnPageChangeListener replaces any listener the pager already had. The pager also
        // needs an adapter at this point, because the rebuild reads it.
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Old icons are removed first, so repeated rebuilds do not stack up.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Throws ClassCastException if the adapter does not implement SectionPositionMapper.
        SectionPositionMapper mapper = (SectionPositionMapper) adapter;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            // The value returned for a position is used as a drawable resource id.
            icon.setImageResource(mapper.getSectionForPosition(i));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = itemMargin;
            }
            addView(icon, params);
        }
        // Syncs the selection with the pager once the row exists.
        setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * Child i matches page i because icons are added in page order; an item outside the range
     * leaves no icon selected.
     */
    private void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
