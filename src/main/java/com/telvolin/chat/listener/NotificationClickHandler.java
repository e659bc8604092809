package com.telvolin.chat.listener;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.chat.TextMessageBody;

class NotificationClickHandler implements OnNotificationClickListener {

	final ChatNotificationManager session;

	NotificationClickHandler(ChatNotificationManager session) {
		this.session = session;
	}

	/**
	 * Only text messages from "telvolin_push" whose text starts with one of the two tags open tab 1:
	 * sub-tab 0 for the first tag, 1 for the second. Every other message opens tab 2.
	 */
	@Override
	public Intent onNotificationClick(EMMessage emmessage) {
		Intent intent;
		if ("telvolin_push".equals(emmessage.getFrom())
				&& emmessage.getType() == EMMessage.Type.TXT) {
			// This cast is reached only after the TXT type check above.
			String content = ((TextMessageBody) emmessage.getBody())
					.getMessage();
			if (content.startsWith("[订阅车源]")) {
				intent = new Intent("com.telvolin.action.MAIN");
				intent.putExtra("extra_selected_tab", 1);
				intent.putExtra("extra_follows_tab", 0);
				return intent;
			} else if (content.startsWith("[好友车源]")) {
				intent = new Intent("com.telvolin.action.MAIN");
				intent.putExtra("extra_selected_tab", 1);
				intent.putExtra("extra_follows_tab", 1);
				return intent;
			}
		}
		intent = new Intent("com.telvolin.action.MAIN");
		intent.putExtra("extra_selected_tab", 2);
		return intent;
	}
}
