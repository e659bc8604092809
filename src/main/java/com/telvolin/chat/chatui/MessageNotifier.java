/*
 * Builds notification texts for incoming chat messages. Messages from the "telvolin_push" account
 * get a fixed subscription text and, when their text starts with one of two tags, start
 * CheckMessageService. For other senders the single-message text is prefixed with the sender's
 * nickname from UserDatabase, fetched through ChatHelper.fetchUser when missing. The summary text
 * counts unread messages over ChatHelper.getConversations, and exceptions are printed and replaced
 * by a fixed text.
 */
package com.telvolin.chat.chatui;

import android.content.Intent;

import com.telvolin.CheckMessageService;
import com.telvolin.Logger;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.utils.MessageFormatter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.TextMessageBody;

import java.util.List;

class MessageNotifier implements OnMessageNotifyListener {
	final ChatHelper chatHelper;

	MessageNotifier(ChatHelper helper) {
		this.chatHelper = helper;
	}

	/**
	 * Only non-empty conversations other than "telvolin_push" are counted. A "telvolin_push" message
	 * gets a fixed text, and a single unread message gets its own wording. Otherwise, for example,
	 * 2 conversations with 5 unread give "2个客户，发来了5条消息。".
	 */
	@Override
	public String onLatestMessageNotify(EMMessage message, int fromUsersNum,
			int messageNum) {
		EMChatManager.getInstance().getChatOptions();
		int unreadMessageNum = 0;
		int conversationNum = 0;
		// Empty conversations and the push account are already excluded, so only conversations
		// with unread messages add to both counters.
		List<EMConversation> conversations = ChatHelper.getConversations(false,
				false);
		for (EMConversation conversation : conversations) {
			int count = conversation.getUnreadMsgCount();
			if (count > 0) {
				conversationNum++;
				unreadMessageNum += count;
			}
		}
		// Any exception here is printed and falls through to the counted summary text.
		try {
			if ("telvolin_push".equals(message.getFrom())) {
				Logger.logInfo("------------------onLatestMessageNotify----------message.getType():"
						+ message.getType());
				if (message.getType() == EMMessage.Type.TXT) {
					Logger.logInfo("-------------onLatestMessageNotify---telvolin_push---TXT");
					TextMessageBody txtBody = (TextMessageBody) message
							.getBody();
					String msgContent = txtBody.getMessage();
					// Only tagged push texts start the service; the returned text is the same for
					// every push message.
					if (msgContent.startsWith("[订阅车源]")
							|| msgContent.startsWith("[好友车源]")) {
						chatHelper.context.startService(new Intent(
								chatHelper.context, CheckMessageService.class));
					}
				}
				return "[订阅车源] 您订阅的车源有更新";
			} else if (unreadMessageNum == 1) {
				return "有客户给您发来一条新消息";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new StringBuilder(conversationNum + "").append("个客户，发来了")
				.append(unreadMessageNum).append("条消息。").toString();
	}

	@Override
	public String onNewMessageNotify(EMMessage message) {
		Logger.logInfo("onNewMessageNotify-----------------------"
				+ (message.getType() == EMMessage.Type.TXT
						? ((TextMessageBody) message.getBody()).getMessage()
						: message.getType()));
		try {
			if ("telvolin_push".equals(message.getFrom())) {
				Logger.logInfo("----------message.getFrom()2::"
						+ message.getFrom());
				if (message.getType() == EMMessage.Type.TXT) {
					TextMessageBody txtBody = (TextMessageBody) message
							.getBody();
					String msgContent = txtBody.getMessage();
					if (msgContent.startsWith("[订阅车源]")
							|| msgContent.startsWith("[好友车源]")) {
						chatHelper.context.startService(new Intent(
								chatHelper.context, CheckMessageService.class));
					}
				}
				return "[订阅车源] 您订阅的车源有更新";
			} else {
				Logger.logInfo("----------message.getFrom()3::"
						+ message.getFrom());
				UserDatabase db = UserDatabase.getInstance(chatHelper.context);
				// unknown sender: request its info and wait for it, up to three times
				if (!db.hasUser(message.getFrom())) {
					chatHelper.fetchUser(db, message.getFrom());
					// Each wait blocks this thread for 5 seconds, so an unknown sender can delay
					// the notification by up to 15 seconds; the checks stop early once the
					// callback has stored the user.
					Thread.sleep(5000);
					if (!db.hasUser(message.getFrom())) {
						chatHelper.fetchUser(db, message.getFrom());
						Thread.sleep(5000);
						if (!db.hasUser(message.getFrom())) {
							chatHelper.fetchUser(db, message.getFrom());
							Thread.sleep(5000);
						}
					}
				}
				String ticker = MessageFormatter.formatMessage(message,
						chatHelper.context);
				// For text, bracketed tokens of two or three characters are replaced, e.g. "hi
				// [):]" becomes "hi [表情]".
				if (message.getType() == EMMessage.Type.TXT)
					ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");

				// Stored info has the form nick_avatar, so the part before the first underscore is
				// the nickname, e.g. "Li_a.png" gives "Li: hello"; if the user is still missing,
				// the null info throws and the catch returns the generic text.
				return db.getUserInfo(message.getFrom()).split("_")[0] + ": "
						+ ticker;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "有客户给您发来一条新消息";
		}
	}

	@Override
	public String onSetNotificationTitle(EMMessage message) {
		return "示例应用";
	}

	@Override
	public int onSetSmallIcon(EMMessage message) {
		return 0;
	}

}
