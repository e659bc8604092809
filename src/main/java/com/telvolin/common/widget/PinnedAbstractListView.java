package com.telvolin.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view that shows a {@link PinnedSectionAdapter} through a wrapping adapter.
 * Dividers are always disabled.
 */
public abstract class PinnedAbstractListView extends ListView {

    PinnedSectionAdapter sectionAdapter;
    /**
     * This is created with the view, so getListAdapter returns it even before setAdapter, and it
     * is the only adapter the list ever holds.
     */
    PinnedListAdapter wrapperAdapter = new PinnedListAdapter(this);

    public PinnedAbstractListView(Context context) {
        this(context, null);
    }

    public PinnedAbstractListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinnedAbstractListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These call super because this class's own divider setters are no-ops.
        super.setDivider(null);
        super.setDividerHeight(0);
    }

    public android.widget.ListAdapter getListAdapter() {
        return this.wrapperAdapter;
    }

    /**
     * Ignored; use {@link #setAdapter(PinnedSectionAdapter)} instead.
     */
    @Override
    public void setAdapter(android.widget.ListAdapter adapter) {
        // NO-OP
    }

    /**
     * Binds the section adapter and installs the wrapping adapter on the list.
     */
    public void setAdapter(PinnedSectionAdapter adapter) {
        sectionAdapter = adapter;
        // The section adapter keeps a back reference, so binding it to a second list replaces that
        // reference.
        sectionAdapter.listView = this;
        super.setAdapter(wrapperAdapter);
    }

    /**
     * Ignored; dividers are disabled.
     */
    @Override
    public void setDivider(Drawable divider) {
        // NO-OP
    }

    /**
     * Ignored; dividers are disabled.
     */
    @Override
    public void setDividerHeight(int height) {
        // NO-OP
    }
}
