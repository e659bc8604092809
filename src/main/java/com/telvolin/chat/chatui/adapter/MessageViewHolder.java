/*
 * Holds the widget references for one message row. The adapter fills in only the fields its layout
 * has, and the send-progress and failure runnables in this package later read progressBar,
 * progressText and failIcon from it.
 */
package com.telvolin.chat.chatui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageViewHolder {
		
		ImageView avatarView;
		TextView progressText;
		ProgressBar progressBar;
		ProgressBar sendProgressBar;
		ImageView failIcon;
		ImageView bubbleIcon;
		ImageView statusIcon;
		TextView timeText;
		ImageView thumbIcon;
		TextView contentText;
		TextView durationText;
		LinearLayout rightBubble;
		LinearLayout leftBubble;
		ImageView playIcon;
		TextView nameText;
		TextView addressText;
		TextView subText;
		TextView titleText;
		TextView priceText;
		TextView tagText;
		TextView detailText;
		RelativeLayout container;
		ImageView coverIcon;
		TextView sizeText;
		TextView fileNameText;
		TextView extraText;

}
