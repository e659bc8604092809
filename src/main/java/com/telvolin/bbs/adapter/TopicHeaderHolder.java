package com.telvolin.bbs.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the topic row at position 0 of BbsListAdapter: the author, up to nine thumbnails in
 * three rows of three, the text, and the chat, call and delete buttons.
 */
class TopicHeaderHolder {
    final BbsListAdapter adapter;

    TopicHeaderHolder(BbsListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView avatar;
    LinearLayout row1;
    LinearLayout row2;
    LinearLayout row3;
    ImageView thumb1;
    ImageView thumb2;
    ImageView thumb3;
    ImageView thumb4;
    ImageView thumb5;
    ImageView thumb6;
    ImageView thumb7;
    ImageView thumb8;
    ImageView thumb9;
    TextView typeLabel;
    TextView nameText;
    TextView cityText;
    TextView timeText;
    TextView contentText;
    TextView statsText;
    TextView chatButton;
    TextView callButton;
    TextView deleteButton;
}
