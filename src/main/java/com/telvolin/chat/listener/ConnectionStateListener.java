/*
 * Routes the chat SDK's connection events to a ChatNotificationManager: connect goes to
 * handleConnected, and a disconnect goes to handleConflict for code -1014 or to handleDisconnect
 * with the code otherwise.
 */
package com.telvolin.chat.listener;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
	final ChatNotificationManager session;

	ConnectionStateListener(ChatNotificationManager session) {
		this.session = session;
	}

	@Override
	public void onConnected() {
		session.handleConnected();
	}

	@Override
	public void onDisconnected(int error) {
		// -1014: the account was logged in elsewhere
		if (error == -1014) {
			session.handleConflict();
		} else {
			session.handleDisconnect(error);
		}
	}
}
