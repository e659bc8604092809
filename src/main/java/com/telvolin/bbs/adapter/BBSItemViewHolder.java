/*
 * Holds the looked-up views of one bbs_summary_item row so getChildView can rebind a recycled row
 * without repeating findViewById.
 */
package com.telvolin.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BBSItemViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView cityText;
    TextView timeText;
    TextView contentText;
    TextView countText;
    TextView thumb;

    final BBSGroupExpandableAdapter adapter;

    public BBSItemViewHolder(BBSGroupExpandableAdapter adapter){
        this.adapter = adapter;
    }
}
