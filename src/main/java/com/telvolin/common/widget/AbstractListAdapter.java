/*
 * Empty abstract base over BaseAdapter, which PinnedListAdapter extends without any added members.
 */
package com.telvolin.common.widget;

import android.widget.BaseAdapter;

public abstract class AbstractListAdapter extends BaseAdapter {
}
