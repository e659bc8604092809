package com.telvolin.common;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * An adapter that lays out groups, each as a header row followed by its child rows.
 */
public abstract class SectionedAdapter extends BaseAdapter implements ListItemProvider {
    /**
     * Both type indices stay 0 in this class and are shared by every instance.
     */
    private static int groupTypeIndex = 0;
    private static int childTypeIndex = 0;

    /**
     * These caches are keyed by list row or group index; they stay valid only until
     * notifyDataSetChanged or notifyDataSetInvalidated clears them.
     */
    private SparseArray<Integer> groupCountCache = new SparseArray<Integer>();
    private SparseArray<Integer> childPositionCache = new SparseArray<Integer>();
    private SparseArray<Integer> childCountCache = new SparseArray<Integer>();
    /**
     * -1 means "not computed"; 0 is a valid cached value for an empty adapter.
     */
    private int cachedCount = -1;
    private int cachedGroupCount = -1;

    abstract public int getGroupCount();

    private int getCachedGroupCount() {
        if (cachedGroupCount >= 0) {
            return cachedGroupCount;
        }
        cachedGroupCount = getGroupCount();
        return cachedGroupCount;
    }

    abstract public int getChildCountOf(int groupPosition);

    /**
     * Doesn't cost as high as getChildCountOf()
     *
     * @param groupPosition
     * @return
     */
    private int getGroupChildCount(int groupPosition) {
        Integer cachedChildCount = childCountCache.get(groupPosition);
        if (cachedChildCount != null) {
            return cachedChildCount;
        }

        int childCount = getChildCountOf(groupPosition);
        childCountCache.put(groupPosition, childCount);
        return childCount;
    }

    abstract public Object getChild(int groupPosition, int childPosition);

    abstract public long getChildId(int groupPosition, int childPosition);

    public int getGroupTypeCount() {
        return 1;
    }

    public int getChildTypeCount() {
        return 1;
    }

    public int getChildType(int groupPosition, int childPosition) {
        return childTypeIndex;
    }

    /**
     * With the default counts this is 2: children use type 0 and headers use type 1.
     */
    @Override
    public final int getViewTypeCount() {
        return getGroupTypeCount() + getChildTypeCount();
    }

    /**
     * Rows are laid out as header then children, group by group. With 2 and 3 children, row 0 is
     * header 0, rows 1-2 are its children, row 3 is header 1, and rows 4-6 are its children.
     */
    @Override
    public final int getGroupPosition(int position) {
        Integer cachedPosition = groupCountCache.get(position);
        if (cachedPosition != null) {
            return cachedPosition;
        }

        int childrenPosition = 0; // Start at the list's first row

        // Loop through each group until we find the one containing the position
        for (int i = 0; i < getCachedGroupCount(); i++) {
            int size = getGroupChildCount(i) + 1; // Don't forget 1 for the parent :D

            // Is the position within this group?
            if (position >= childrenPosition && position < (childrenPosition + size)) {
                groupCountCache.put(position, i);
                return i; // This is the parent's index!
            }

            // Skip past this group and its children
            childrenPosition += size;
        }

        // A position outside every group maps to group 0.
        return 0;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return groupTypeIndex;
    }

    public int getChildPosition(int position) {
        Integer cachedPosition = childPositionCache.get(position);
        if (cachedPosition != null) {
            return cachedPosition;
        }

        int listPosition = 0; // Start at the list's first row
        int childPosition = 0;

        // Loop through each group until we find the one containing the position
        for (int i = 0; i < getCachedGroupCount(); i++) {
            int size = getGroupChildCount(i) + 1; // Don't forget 1 for the parent :D

            // Is the position within this group?
            if (position >= listPosition && position < (listPosition + size)) {
                // A header row yields -1, e.g. row 3 above gives 3 - 3 - 1 = -1, so getItem and
                // getItemId pass -1 to getChild and getChildId for headers.
                childPosition = position - listPosition - 1;
                childPositionCache.put(position, childPosition);
                return childPosition;
            }

            // Skip past this group and its children
            listPosition += size;
        }

        return childPosition;
    }

    /**
     * Not cached; a negative position or one at or beyond getCount() returns false.
     */
    @Override
    public final boolean isGroup(int position) {
        int childrenPosition = 0; // Position of the current group's header row
        boolean isGroup = false;

        // Loop through each group header until the position is reached or passed
        for (int i = 0; i < getCachedGroupCount(); i++) {
            // Is the position the group header?
            if (position == childrenPosition) {
                isGroup = true;
                break;
            }

            // Already past the position, so it is a child row
            if (position < childrenPosition) {
                break;
            }

            // Skip past this group and its children
            childrenPosition += getGroupChildCount(i) + 1;
        }

        return isGroup;
    }

    @Override
    public final int getCount() {
        if (cachedCount >= 0) {
            return cachedCount;
        }

        int total = 0;

        for (int i = 0; i < getCachedGroupCount(); i++) {
            total += getGroupChildCount(i) + 1; // Add the child count, plus 1 for the group
        }
        cachedCount = total;
        return total;
    }

    @Override
    public final Object getItem(int position) {
        return getChild(getGroupPosition(position), getChildPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getChildId(getGroupPosition(position), getChildPosition(position));
    }

    @Override
    public final int getItemViewType(int position) {
        // Header types are shifted by getChildTypeCount() so they don't collide with child types.
        return isGroup(position) ? getChildTypeCount() + getGroupType(getGroupPosition(position)) : getChildType(getGroupPosition(position), getChildPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return isGroup(position) ? getGroupView(getGroupPosition(position), convertView, parent) :
                getChildView(getGroupPosition(position), getChildPosition(position), convertView, parent);
    }

    @Override
    abstract public View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    abstract public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /**
     * Subclasses must call this after any data change, or the position and count caches return
     * stale rows.
     */
    @Override
    public void notifyDataSetChanged() {
        groupCountCache.clear();
        childPositionCache.clear();
        childCountCache.clear();
        cachedCount = -1;
        cachedGroupCount = -1;

        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        groupCountCache.clear();
        childPositionCache.clear();
        childCountCache.clear();
        cachedCount = -1;
        cachedGroupCount = -1;

        super.notifyDataSetInvalidated();
    }
}
