/*
 * Caches the views of one summary row, so BbsSummaryAdapter looks them up once at inflation and
 * reuses them through the view's tag.
 */
package com.telvolin.bbs.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BbsSummaryHolder {
    final BbsSummaryAdapter adapter;
    
    public BbsSummaryHolder(BbsSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView avatar;
    ImageView thumb;
    TextView cityText;
    TextView timeText;
    TextView nameText;
    TextView contentText;
    TextView statsText;
    TextView typeLabel;
}
