/*
 * Clears the list's pressed flag, then forwards to itemLongClickListener only in PULL_TO_REFRESH,
 * shifting the position by the header count (position 3 with one header becomes 2); otherwise it
 * reports the long click as unhandled.
 */
package com.telvolin.common.widget;

import android.view.View;
import android.widget.AdapterView;

/** Forward long clicks to OnItemLongClickListener, with positions offset by the header views */
class ItemLongClickForwarder implements AdapterView.OnItemLongClickListener {
    final PullDownRefreshListView listView;

    ItemLongClickForwarder(PullDownRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        listView.pressed = false;
        return listView.itemLongClickListener != null && listView.state == RefreshState.PULL_TO_REFRESH
                ? listView.itemLongClickListener.onItemLongClick(parent, view, position - listView.getHeaderViewsCount(), id) : false;
    }
}
