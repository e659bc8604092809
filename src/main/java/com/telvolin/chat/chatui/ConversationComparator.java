/*
 * Orders conversations by the time of their last message, newest first.
 */
package com.telvolin.chat.chatui;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.Comparator;

final class ConversationComparator implements Comparator {

	public int compareByLastMessageTime(EMConversation s1, EMConversation s2) {
		// m1 comes from s2, so a newer s2 returns 1 and sorts first; times 100 for s1 and 200 for
		// s2 put s2 ahead.
		EMMessage m1 = s2.getLastMessage();
		EMMessage m2 = s1.getLastMessage();
		if (m1.getMsgTime() == m2.getMsgTime()) {
			return 0;
		} else {
			return m1.getMsgTime() > m2.getMsgTime() ? 1 : -1;
		}
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByLastMessageTime((EMConversation) arg0,
				(EMConversation) arg1);
	}
}
