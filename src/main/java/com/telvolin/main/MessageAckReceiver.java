/*
 * Marks a received chat message as acknowledged in the local store, unless the one-to-one chat
 * with its sender is currently open.
 */
package com.telvolin.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolin.chat.chatui.activity.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;

class MessageAckReceiver extends BroadcastReceiver {
	final MainActivity	activity;

	MessageAckReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Aborting first stops lower-priority receivers of this ordered broadcast, even when no
		// conversation or message is found.
		abortBroadcast();
		// 消息id
		String msgId = intent.getStringExtra("msgid");
		// 发送方
		String from = intent.getStringExtra("from");
		EMConversation conversation = EMChatManager.getInstance().getConversation(from);
		if (conversation != null) {
			// 不在与发送方的单聊界面时，将此message置为已回执
			EMMessage msg = conversation.getMessage(msgId);
			if (msg != null) {
				// When that one-to-one chat screen is showing, the message is left unchanged.
				if (ChatActivity.activityInstance != null && msg.getChatType() == ChatType.Chat
						&& from.equals(ChatActivity.activityInstance.getToChatUsername())) {
				} else {
					msg.isAcked = true;
				}
			}
		}
	}
}
