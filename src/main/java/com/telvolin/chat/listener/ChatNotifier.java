package com.telvolin.chat.listener;

/**
 * The app's own record of the chat notification switches: it keeps them in the chat session, from
 * which the SDK options are set again at the next start.
 */
public class ChatNotifier {
	final ChatNotificationManager manager;

	ChatNotifier(ChatNotificationManager manager) {
		this.manager = manager;
	}

	public void setNotificationEnabled(boolean enable) {
		manager.session.setNotificationEnabled(enable);
	}

	public void setSoundEnabled(boolean enable) {
		manager.session.setSoundEnabled(enable);
	}

	public void setVibrateEnabled(boolean enable) {
		manager.session.setVibrationEnabled(enable);
	}
}
