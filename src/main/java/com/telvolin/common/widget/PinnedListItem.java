/*
 * Vertical list row built from three child containers for header, content and footer, each showing
 * one view at a time. The containers come from the row's children, so bindChildren must run after
 * they are added and before any setter or getter.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class PinnedListItem extends LinearLayout {

    private ViewGroup header;
    private ViewGroup content;
    private ViewGroup footer;

    public PinnedListItem(Context context) {
        this(context, null);
    }

    public PinnedListItem(Context context, AttributeSet set) {
        super(context, set);
        setOrientation(VERTICAL);
    }

    /**
     * Relies on child order: 0 header, 1 content, 2 footer; each must be a ViewGroup, or the cast
     * throws.
     */
    public void bindChildren() {
        header = (ViewGroup) getChildAt(0);
        content = (ViewGroup) getChildAt(1);
        footer = (ViewGroup) getChildAt(2);
    }

    public void setHeaderView(View view) {
        header.removeAllViews();
        header.addView(view);
    }

    public View getHeaderView() {
        return header.getChildAt(0);
    }

    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public View getContentView() {
        return content.getChildAt(0);
    }

    public void setFooterView(View view) {
        footer.removeAllViews();
        footer.addView(view);
    }

    public View getFooterView() {
        return footer.getChildAt(0);
    }

    /**
     * PinnedListView reads this when choosing which row may push the pinned header up.
     */
    public boolean isContentVisible() {
        return getContentView().getVisibility() == View.VISIBLE;
    }
}
