package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Easemob chat SDK 2.x conversation (outside code that no registry serves): the
 * messages exchanged with one other account. The latest messages are held in memory, oldest first;
 * older ones are loaded from the stand-in's database on request.
 */
public class EMConversation {
	/** How many of the latest messages a conversation holds when it is loaded. */
	static final int LOADED = 20;

	private final String userName;
	private final String owner;
	private final ChatStore store;
	private final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();
	private int unreadCount;

	EMConversation(String owner, String userName, ChatStore store) {
		this.owner = owner;
		this.userName = userName;
		this.store = store;
		messages.addAll(store.load(owner, userName, null, LOADED));
		unreadCount = store.unread(owner, userName);
	}

	public String getUserName() {
		return userName;
	}

	/** The messages held in memory, oldest first. */
	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	/** All messages of the conversation, those still in the database included. */
	public int getMsgCount() {
		return store.count(owner, userName);
	}

	public int getUnreadMsgCount() {
		return unreadCount;
	}

	public void resetUnreadMsgCount() {
		unreadCount = 0;
		for (EMMessage message : messages) {
			message.unread = false;
		}
		store.markAllRead(owner, userName);
	}

	public EMMessage getMessage(String msgId) {
		for (EMMessage message : messages) {
			if (message.msgId.equals(msgId)) {
				return message;
			}
		}
		return null;
	}

	/** The message at that position; one received and still unread counts as read from now on. */
	public EMMessage getMessage(int position) {
		EMMessage message = messages.get(position);
		if (message.unread) {
			message.unread = false;
			unreadCount--;
			store.save(owner, message);
		}
		return message;
	}

	public void removeMessage(String msgId) {
		EMMessage message = getMessage(msgId);
		if (message != null) {
			messages.remove(message);
			if (message.unread) {
				unreadCount--;
			}
		}
		store.delete(owner, msgId);
	}

	/** Appends a message to the conversation and stores it. */
	public void addMessage(EMMessage message) {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			message.unread = true;
		}
		store.save(owner, message);
		append(message);
	}

	/**
	 * Loads up to pageSize messages stored before startMsgId, puts them at the front of the
	 * messages in memory and returns them.
	 */
	public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
		List<EMMessage> older = store.load(owner, userName, startMsgId, pageSize);
		messages.addAll(0, older);
		return older;
	}

	/** Group chats are stored like others here. */
	public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
		return loadMoreMsgFromDB(startMsgId, pageSize);
	}

	/** Puts an already stored message at the end of the messages in memory. */
	void append(EMMessage message) {
		if (getMessage(message.msgId) == null) {
			messages.add(message);
			if (message.unread) {
				unreadCount++;
			}
		}
	}
}
