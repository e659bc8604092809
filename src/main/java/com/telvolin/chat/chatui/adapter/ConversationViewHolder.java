package com.telvolin.chat.chatui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one conversation row, kept as the row's tag.
 */
class ConversationViewHolder {
	TextView nameText;
	TextView unreadText;
	TextView lastMessageText;
	TextView timeText;
	ImageView avatarView;
	View failIcon;
	RelativeLayout container;
}
