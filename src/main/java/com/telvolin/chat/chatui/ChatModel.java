/*
 * Chat session backed by the local user database: contacts are read through ContactLoader from the
 * users table, and clearUserCache releases the shared UserDatabase instance.
 */
package com.telvolin.chat.chatui;

import android.content.Context;

import com.telvolin.chat.chatui.db.ContactLoader;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.chat.session.ChatSession;

import java.util.Map;

/**
 * ChatModel implementation backed by the local user database
 *
 */
public class ChatModel extends ChatSession {
	public ChatModel(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean isConflictDisconnect() {
		return true;
	}
	
	public Map<String, User> loadContacts() {
		ContactLoader loader = new ContactLoader(this.context);
		return loader.loadAllUsers();
	}
	
	public void clearUserCache() {
		// Closes the shared database and drops the singleton, so the next getInstance call builds
		// a fresh helper.
		UserDatabase.getInstance(this.context).release();
	}
}
