/*
 * List row for one chat message. onFinishInflate finds the bubble, time, avatar, text, image,
 * status and retry views and the upload progress bar, and sets this view as the click listener on
 * several of them. onClick turns a tap on the message image into a ChatImageClickEvent with the
 * image's local path, and a tap on the retry button into a ResendChatMessageEvent with the row
 * position. Upload progress arrives through a ProgressHandler that writes into uploadProgress,
 * whose maximum is set to 100.
 */
package com.telvolin.main.view.chats;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.ResendChatMessageEvent;
import com.telvolin.main.args.ChatImageClickEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;

public class ChatsDetailsListItemView extends RelativeLayout implements OnClickListener{

	/**
	 * Holds the message whose image body onClick reads; it must be non-null when the image is
	 * tapped.
	 */
	private EMMessage message;
	/**
	 * Row index carried by the ResendChatMessageEvent that the retry button posts.
	 */
	private int position;

	private View bubbleContainer;
	private TextView timeText;
	private RoundImageView senderAvatar;
	private RoundImageView receiverAvatar;
	private View textContainer;
	private ImageView warningIcon;
	private TextView nameText;
	private View imageContainer;
	private ImageView messageImage;
	private TextView statusText;
	private ImageView retryButton;
	/**
	 * Each row creates its own handler and binds it to itself, so progress messages reach this
	 * row's progress bar.
	 */
	private Handler progressHandler = new ProgressHandler(this);
	/**
	 * Package-private so that ProgressHandler can set its progress directly.
	 */
	ProgressBar uploadProgress;

	public ChatsDetailsListItemView(Context context) {
		this(context,null);
	}

	public ChatsDetailsListItemView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public ChatsDetailsListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();


	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
		case R.id.message_image:
			// open the locally stored copy of the image, if there is one
			ImageMessageBody body = (ImageMessageBody)message.getBody();
			String path = body.getLocalUrl();
			if(!TextUtils.isEmpty(path)){
				BusHolder.mainBus.post(ChatImageClickEvent.of(path, true));
			}
			break;
		case R.id.retry_button:
			BusHolder.mainBus.post(ResendChatMessageEvent.of(position));
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		bubbleContainer = findViewById(R.id.bubble_container);
		timeText = (TextView)findViewById(R.id.time);
		senderAvatar = (RoundImageView)findViewById(R.id.sender_avatar);
		senderAvatar.setOnClickListener(this);
		receiverAvatar = (RoundImageView)findViewById(R.id.receiver_avatar);
		receiverAvatar.setOnClickListener(this);
		textContainer = findViewById(R.id.message_content_container);
		textContainer.setOnClickListener(this);
		warningIcon = (ImageView)findViewById(R.id.warning_icon);
		warningIcon.setOnClickListener(this);
		nameText = (TextView)findViewById(R.id.name);
		imageContainer = findViewById(R.id.message_image_container);
		imageContainer.setOnClickListener(this);
		messageImage = (ImageView)findViewById(R.id.message_image);
		messageImage.setOnClickListener(this);
		statusText = (TextView)findViewById(R.id.status_text);
		retryButton = (ImageView)findViewById(R.id.retry_button);
		retryButton.setOnClickListener(this);
		uploadProgress = (ProgressBar)findViewById(R.id.progress);
		// ProgressHandler passes msg.arg1 straight to setProgress, so with this maximum arg1 reads
		// as a percentage; for example, 40 fills 40 percent of the bar.
		uploadProgress.setMax(100);
	}





}
