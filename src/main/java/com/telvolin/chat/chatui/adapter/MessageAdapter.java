/*
 * Adapts one conversation's messages to chat rows. Each message maps to one of twelve view types
 * by its body type, its direction and the car-card attribute, and getView fills a cached
 * MessageViewHolder through the matching handle method. Every row also gets an avatar, read and
 * delivered marks, and a timestamp shown only after a gap of more than a minute. Sending happens
 * through sendMsgInBackground or sendPictureMessage, whose callbacks update the same holder. Rows
 * are read straight from the conversation on every call, so refreshList only needs
 * notifyDataSetChanged.
 */
package com.telvolin.chat.chatui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.LatLng;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.utils.SmileUtils;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.HttpManager;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * The messages of one conversation, oldest first, one row layout per kind and direction. A message
 * of the logged-in user still in CREATE state is sent when its row is first drawn.
 */
public class MessageAdapter extends BaseAdapter {
	/** Attribute of a text message that is a car card ("cover|title|price|detail|city|id"). */
	public static final String CAR_SOURCE = "car_source";

	/**
	 * These view type ids must stay within 0 to getViewTypeCount() - 1 (here 0 to 11), because the
	 * list view uses them to pick recycled rows. Each id must match one layout in
	 * createViewByMessage.
	 */
	private static final int MESSAGE_TYPE_RECV_TXT = 0;
	private static final int MESSAGE_TYPE_SENT_TXT = 1;
	private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
	private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
	private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
	private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
	private static final int MESSAGE_TYPE_SENT_VOICE = 6;
	private static final int MESSAGE_TYPE_RECV_VOICE = 7;
	private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
	private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
	private static final int MESSAGE_TYPE_SENT_CAR = 10;
	private static final int MESSAGE_TYPE_RECV_CAR = 11;

	/** Rows further apart than this show their time. */
	private static final long TIME_GAP = 60 * 1000;

	private final String username;
	private final LayoutInflater inflater;
	/**
	 * Both fields hold the same object: the constructor casts the given context to Activity, so a
	 * context that is not an Activity throws ClassCastException.
	 */
	Activity activity;
	Context context;
	/**
	 * Fetched once in the constructor. Counts and items are read from it live, so new messages
	 * appear after notifyDataSetChanged without any copying.
	 */
	private final EMConversation conversation;
	/** The progress timer that currently updates each row's views. */
	private final Map<MessageViewHolder, Timer> progressTimers = new HashMap<MessageViewHolder, Timer>();

	public MessageAdapter(Context context, String username, int chatType) {
		this.username = username;
		this.context = context;
		inflater = LayoutInflater.from(context);
		activity = (Activity) context;
		this.conversation = EMChatManager.getInstance().getConversation(username);
	}

	/** Redraws the list from the conversation's messages. */
	public void refreshList() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts the messages the conversation currently holds; getItem reads the same messages by
		// position.
		return conversation.getAllMessages().size();
	}

	@Override
	public EMMessage getItem(int position) {
		return conversation.getMessage(position);
	}

	public EMMessage getMessage(int position) {
		return conversation.getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The list view requires every value returned by getItemViewType to be below this count.
		return 12;
	}

	@Override
	public int getItemViewType(int position) {
		// Direction and body type choose the layout. Text bodies are further split by CAR_SOURCE,
		// which defaults to false, so a plain text message stays a text row.
		EMMessage message = conversation.getMessage(position);
		boolean sent = message.direct == EMMessage.Direct.SEND;
		switch (message.getType()) {
			case IMAGE:
				return sent ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
			case LOCATION:
				return sent ? MESSAGE_TYPE_SENT_LOCATION : MESSAGE_TYPE_RECV_LOCATION;
			case VOICE:
				return sent ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE;
			case VIDEO:
				return sent ? MESSAGE_TYPE_SENT_VIDEO : MESSAGE_TYPE_RECV_VIDEO;
			default:
				// The default branch covers TXT and every other body type, e.g. a received text
				// with car_source true gives type 11.
				if (message.getBooleanAttribute(CAR_SOURCE, false)) {
					return sent ? MESSAGE_TYPE_SENT_CAR : MESSAGE_TYPE_RECV_CAR;
				}
				return sent ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
		}
	}

	/**
	 * Layouts are inflated without a parent. The default branch also serves MESSAGE_TYPE_RECV_TXT,
	 * so any unmatched type gets the received-text layout.
	 */
	private View createViewByMessage(int viewType) {
		switch (viewType) {
			case MESSAGE_TYPE_SENT_IMAGE:
				return inflater.inflate(R.layout.row_sent_picture_em, null);
			case MESSAGE_TYPE_RECV_IMAGE:
				return inflater.inflate(R.layout.row_received_picture_em, null);
			case MESSAGE_TYPE_SENT_LOCATION:
				return inflater.inflate(R.layout.row_sent_location, null);
			case MESSAGE_TYPE_RECV_LOCATION:
				return inflater.inflate(R.layout.row_received_location, null);
			case MESSAGE_TYPE_SENT_VOICE:
				return inflater.inflate(R.layout.row_sent_voice, null);
			case MESSAGE_TYPE_RECV_VOICE:
				return inflater.inflate(R.layout.row_received_voice, null);
			case MESSAGE_TYPE_SENT_VIDEO:
				return inflater.inflate(R.layout.row_sent_video, null);
			case MESSAGE_TYPE_RECV_VIDEO:
				return inflater.inflate(R.layout.row_received_video, null);
			case MESSAGE_TYPE_SENT_CAR:
				return inflater.inflate(R.layout.row_sent_car_source, null);
			case MESSAGE_TYPE_RECV_CAR:
				return inflater.inflate(R.layout.row_received_car_source, null);
			case MESSAGE_TYPE_SENT_TXT:
				return inflater.inflate(R.layout.row_sent_message_em, null);
			default:
				return inflater.inflate(R.layout.row_received_message_em, null);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getItem(position);
		MessageViewHolder holder;
		// Views are looked up once per inflated row. An id missing from a layout leaves that
		// holder field null, which is why subText, extraText and progressText are null-checked
		// later.
		if (convertView == null) {
			convertView = createViewByMessage(getItemViewType(position));
			holder = new MessageViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);
			holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
			holder.failIcon = (ImageView) convertView.findViewById(R.id.msg_status);
			holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
			holder.subText = (TextView) convertView.findViewById(R.id.tv_ack);
			holder.extraText = (TextView) convertView.findViewById(R.id.tv_delivered);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			holder.thumbIcon = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
			holder.bubbleIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_length);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
			holder.addressText = (TextView) convertView.findViewById(R.id.tv_location);
			holder.sizeText = (TextView) convertView.findViewById(R.id.chatting_size_iv);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.chatting_status_btn);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.chatting_click_area);
			holder.coverIcon = (ImageView) convertView.findViewById(R.id.car_source_thumb);
			holder.titleText = (TextView) convertView.findViewById(R.id.car_source_brand);
			holder.priceText = (TextView) convertView.findViewById(R.id.car_source_show_price);
			holder.detailText = (TextView) convertView.findViewById(R.id.car_source_register_year_km);
			holder.tagText = (TextView) convertView.findViewById(R.id.location);
			convertView.setTag(holder);
		} else {
			// The list view hands back only rows of the same view type, so the cached holder
			// matches this message's layout.
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 单聊: a received message is acked read when it is shown (voice when played, video when opened)
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
				&& message.getType() != EMMessage.Type.VOICE && message.getType() != EMMessage.Type.VIDEO) {
			// isAcked is set only after ackMessageRead returns. If the call fails the flag stays
			// false, and the next draw of the row tries again.
			try {
				EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				message.isAcked = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		switch (message.getType()) {
			case IMAGE:
				handleImageMessage(message, holder, position);
				break;
			case LOCATION:
				handleLocationMessage(message, holder, position);
				break;
			case VOICE:
				handleVoiceMessage(message, holder, position);
				break;
			case VIDEO:
				handleVideoMessage(message, holder, position);
				break;
			default:
				if (message.getBooleanAttribute(CAR_SOURCE, false)) {
					handleCarSourceMessage(message, holder, position);
				} else {
					handleTextMessage(message, holder, position);
				}
				break;
		}

		// Sent rows show the logged-in user's avatar. Listeners are recreated on every draw, so
		// the resend listener always carries the row's current position.
		if (message.direct == EMMessage.Direct.SEND) {
			ImageManager.showImage(holder.avatarView, PrefStore.getUserAvatarUrl());
			holder.avatarView.setOnClickListener(new UserHomeClickListener(this));
			// 发送失败的消息可以重发
			holder.failIcon.setOnClickListener(new ResendClickListener(this, position));
			// 已读回执和送达回执
			if (holder.subText != null) {
				// A read ack hides the delivered mark and shows the read mark. Without one, the
				// read mark is hidden and the delivered mark shows only if isDelivered is true.
				if (message.isAcked) {
					if (holder.extraText != null) {
						holder.extraText.setVisibility(View.INVISIBLE);
					}
					holder.subText.setVisibility(View.VISIBLE);
				} else {
					holder.subText.setVisibility(View.INVISIBLE);
					if (holder.extraText != null) {
						holder.extraText.setVisibility(message.isDelivered ? View.VISIBLE : View.INVISIBLE);
					}
				}
			}
		} else {
			// Received rows take the avatar from the stored "name_url" info, e.g. "x_y" gives
			// avatar y. With no info, or no second part, null is passed as the URL.
			String info = UserDatabase.getInstance(context).getUserInfo(username);
			String[] parts = info == null ? new String[0] : info.split("_");
			ImageManager.showImage(holder.avatarView, parts.length > 1 ? parts[1] : null);
			// The chat name is split on "_" for the home-page listener, e.g. "42_555" gives {"42",
			// "555"}.
			holder.avatarView.setOnClickListener(new UserHomeArrayClickListener(this, username.split("_")));
		}

		// The first row always shows its time. A later row shows it only when it is more than
		// 60000 ms after the previous message, e.g. messages 59 s apart share one stamp, while 61
		// s apart each shows its own.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
			holder.timeText.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		return convertView;
	}

	/** 文本消息, smileys shown as pictures */
	private void handleTextMessage(EMMessage message, MessageViewHolder holder, int position) {
		TextMessageBody txtBody = (TextMessageBody) message.getBody();
		// SPANNABLE keeps the image spans that getSmiledText puts in place of smiley codes.
		holder.contentText.setText(SmileUtils.getSmiledText(context, txtBody.getMessage()), TextView.BufferType.SPANNABLE);
		holder.contentText.setOnLongClickListener(new TextContextMenuLongClickListener(this, position));
		if (message.direct == EMMessage.Direct.SEND) {
			showSendState(message, holder);
		}
	}

	/** 车源: a card that opens the car's details */
	private void handleCarSourceMessage(EMMessage message, MessageViewHolder holder, int position) {
		// The body is split on a literal "|" (escaped for the regex), and missing trailing fields
		// show as empty text, e.g. "c|t|12" shows price "12万" with an empty detail and city.
		String[] fields = ((TextMessageBody) message.getBody()).getMessage().split("\\|");
		ImageManager.showThumbnail(holder.coverIcon, fields.length > 0 ? fields[0] : null);
		holder.titleText.setText(fields.length > 1 ? fields[1] : "");
		holder.priceText.setText(fields.length > 2 ? fields[2] + "万" : "");
		holder.detailText.setText(fields.length > 3 ? fields[3] : "");
		holder.tagText.setText(fields.length > 4 ? fields[4] : "");
		// The click listeners go on the title's parent view, the card, rather than on the title
		// alone.
		View card = (View) holder.titleText.getParent();
		card.setOnClickListener(new LinkClickListener(this, message));
		card.setOnLongClickListener(new ContextMenuLongClickListener(this, position));
		if (message.direct == EMMessage.Direct.SEND) {
			showSendState(message, holder);
		}
	}

	/** 图片消息: the local file when there is one, else the remote one; a tap opens it */
	private void handleImageMessage(EMMessage message, MessageViewHolder holder, int position) {
		ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
		// A recycled holder may still carry a timer from the message it showed before. Cancelling
		// that timer stops it from writing progress into this row.
		Timer oldTimer = progressTimers.remove(holder);
		if (oldTimer != null) {
			oldTimer.cancel();
		}
		String local = imgBody.getLocalUrl();
		String url;
		if (local != null && new File(local).exists()) {
			url = "file://" + local;
			Bitmap bitmap = CommonUtils.decodeSampledBitmap(local, 120, 120);
			if (bitmap != null) {
				holder.thumbIcon.setImageBitmap(bitmap);
			} else {
				holder.thumbIcon.setImageResource(R.drawable.default_image);
			}
		} else {
			url = imgBody.getRemoteUrl();
			ImageManager.showImage(holder.thumbIcon, url);
		}
		holder.thumbIcon.setOnClickListener(new ImageClickListener(this, url));
		holder.thumbIcon.setOnLongClickListener(new ImageContextMenuLongClickListener(this, position));
		if (message.direct == EMMessage.Direct.SEND) {
			switch (message.status) {
				case SUCCESS:
					holder.progressBar.setVisibility(View.GONE);
					holder.progressText.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.GONE);
					break;
				case FAIL:
					holder.progressBar.setVisibility(View.GONE);
					holder.progressText.setVisibility(View.GONE);
					holder.failIcon.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
					holder.failIcon.setVisibility(View.GONE);
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.progressText.setVisibility(View.VISIBLE);
					// Runs now and then every 500 ms. The timer is recorded against the holder so
					// a later draw of this holder can cancel it.
					Timer timer = new Timer();
					progressTimers.put(holder, timer);
					timer.schedule(new SendProgressTimerTask(this, holder, message, timer), 0, 500);
					break;
				default:
					// Any other status is sent here with a percentage display instead of through
					// showSendState.
					sendPictureMessage(message, holder);
			}
		}
	}

	/** 语音消息: its length; a tap plays it */
	private void handleVoiceMessage(EMMessage message, MessageViewHolder holder, int position) {
		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		holder.durationText.setText(voiceBody.getLength() + "\"");
		holder.bubbleIcon.setOnClickListener(new VoicePlayer(message, holder.bubbleIcon, holder.statusIcon, this,
				activity, username));
		// VoicePlayer's static fields are shared by all rows, and only the message whose id they
		// hold as playing gets the running animation.
		if (VoicePlayer.playMsgId != null && VoicePlayer.playMsgId.equals(message.getMsgId()) && VoicePlayer.isPlaying) {
			holder.bubbleIcon.setImageResource(message.direct == EMMessage.Direct.RECEIVE ? R.anim.voice_from_icon
					: R.anim.voice_to_icon);
			((AnimationDrawable) holder.bubbleIcon.getDrawable()).start();
		} else {
			holder.bubbleIcon.setImageResource(message.direct == EMMessage.Direct.RECEIVE
					? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
		}
		if (message.direct == EMMessage.Direct.RECEIVE) {
			// 未听过的语音显示红点
			holder.statusIcon.setVisibility(message.isListened() ? View.INVISIBLE : View.VISIBLE);
			// Received voice rows stop here: the unread dot takes the place of the send state.
			return;
		}
		showSendState(message, holder);
	}

	/** 位置消息: its address; a tap opens the map at its point */
	private void handleLocationMessage(EMMessage message, MessageViewHolder holder, int position) {
		LocationMessageBody locBody = (LocationMessageBody) message.getBody();
		holder.addressText.setText(locBody.getAddress());
		LatLng loc = new LatLng(locBody.getLatitude(), locBody.getLongitude());
		holder.addressText.setOnClickListener(new LocationClickListener(this, loc, locBody.getAddress()));
		if (message.direct == EMMessage.Direct.SEND) {
			showSendState(message, holder);
		}
	}

	/** 视频消息: thumbnail, length and size; a tap downloads and plays it */
	private void handleVideoMessage(EMMessage message, MessageViewHolder holder, int position) {
		VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
		String thumb = videoBody.getLocalThumb();
		// A missing thumb path, a missing file or a failed decode all fall back to the default
		// image.
		Bitmap bitmap = thumb == null || !new File(thumb).exists() ? null
				: CommonUtils.decodeSampledBitmap(thumb, 120, 120);
		if (bitmap != null) {
			holder.thumbIcon.setImageBitmap(bitmap);
		} else {
			holder.thumbIcon.setImageResource(R.drawable.default_image);
		}
		holder.durationText.setText(videoBody.getLength() + "\"");
		// The size shows only when it is positive, formatted by Formatter in readable units. Zero
		// leaves the text empty.
		holder.sizeText.setText(videoBody.getVideoFileLength() > 0
				? Formatter.formatFileSize(context, videoBody.getVideoFileLength()) : "");
		holder.playIcon.setImageResource(R.drawable.video_download_btn_nor);
		holder.container.setOnClickListener(new VideoClickListener(this, message));
		if (message.direct == EMMessage.Direct.SEND) {
			showSendState(message, holder);
		}
	}

	/** 发送状态: progress, failure icon, or the send itself for a new message */
	private void showSendState(EMMessage message, MessageViewHolder holder) {
		// Only the default branch sends anything. The other three statuses just set the spinner
		// and the failure icon.
		switch (message.status) {
			case SUCCESS:
				holder.progressBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.progressBar.setVisibility(View.GONE);
				holder.failIcon.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.failIcon.setVisibility(View.GONE);
				break;
			default:
				sendMsgInBackground(message, holder);
		}
	}

	/** 发送消息 */
	void sendMsgInBackground(EMMessage message, MessageViewHolder holder) {
		// The row switches to its sending look before the send call. The progress text is shown
		// only for videos, and only if the layout has it.
		holder.failIcon.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.VISIBLE);
		if (holder.progressText != null && message.getType() == EMMessage.Type.VIDEO) {
			holder.progressText.setVisibility(View.VISIBLE);
		}
		// The callback gets the row's holder and the time the send started.
		EMChatManager.getInstance().sendMessage(message,
				new MessageSendCallback(this, message, holder, System.currentTimeMillis()));
	}

	/** 发送图片, showing its progress in percent */
	private void sendPictureMessage(EMMessage message, MessageViewHolder holder) {
		holder.progressBar.setVisibility(View.VISIBLE);
		holder.progressText.setVisibility(View.VISIBLE);
		holder.progressText.setText("0%");
		holder.failIcon.setVisibility(View.GONE);
		// This is the same send call as in sendMsgInBackground, but with a callback built from the
		// holder alone.
		EMChatManager.getInstance().sendMessage(message, new MessageHolder(this, holder));
	}

	/** Opens a car card: the car's details are fetched by its id and handed on as a Post. */
	static void openLink(MessageAdapter adapter, String url) {
		// The value passed as url is sent as the "id" parameter, together with the stored phone
		// number and login token; OnsaleCarCallback handles the reply.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("id", url);
		HttpManager.getInstance().queryCarSourcesByStatus(params, new OnsaleCarCallback(adapter));
	}
}
