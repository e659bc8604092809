/*
 * Caches the views of a left-side reply row. They are filled once when BbsListAdapter inflates the
 * row and read back from the view's tag on reuse.
 */
package com.telvolin.bbs.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OtherMessageHolder {
    final BbsListAdapter adapter;
    
    OtherMessageHolder(BbsListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView avatar;
    ImageView thumb;
    TextView cityText;
    TextView timeText;
    TextView nameText;
    TextView contentText;
    RelativeLayout bubble;
}
