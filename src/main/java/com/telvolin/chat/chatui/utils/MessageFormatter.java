package com.telvolin.chat.chatui.utils;

import android.content.Context;
import android.os.Environment;

import com.telvolin.R;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Short texts for chat messages, as notifications show them.
 */
public class MessageFormatter {

	/** The digest of a message, as the notification's ticker shows it. */
	public static String formatMessage(EMMessage message, Context context) {
		return getMessageDigest(message, context);
	}

	/**
	 * The text of a text message; for the other kinds a label such as "[图片]". A received
	 * location names its sender.
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		switch (message.getType()) {
			case LOCATION:
				if (message.direct == EMMessage.Direct.RECEIVE) {
					String info = UserDatabase.getInstance(context).getUserInfo(message.getFrom());
					String name = info == null ? message.getFrom() : info.split("_")[0];
					return String.format(context.getString(R.string.location_recv), name);
				}
				return context.getString(R.string.location_prefix);
			case IMAGE:
				return context.getString(R.string.picture);
			case VOICE:
				return context.getString(R.string.voice_msg);
			case VIDEO:
				return context.getString(R.string.video);
			case TXT:
				String text = ((TextMessageBody) message.getBody()).getMessage();
				if (message.getBooleanAttribute("is_voice_call", false)) {
					return context.getString(R.string.voice_call) + text;
				}
				return text;
			case FILE:
				return context.getString(R.string.file);
			default:
				return "";
		}
	}

	/** Whether the external storage (for voice recordings) is there. */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
