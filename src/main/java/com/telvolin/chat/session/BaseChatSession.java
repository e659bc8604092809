/*
 * Defines what a chat session must supply: sound, vibration, notification and speaker switches,
 * plus a saved username and password. Four further flags have fixed defaults that subclasses may
 * override.
 */
package com.telvolin.chat.session;

public abstract class BaseChatSession {

	public abstract void setSoundEnabled(boolean enable);

	public abstract boolean isSoundEnabled();

	public abstract boolean saveUsername(String username);

	public abstract void setVibrationEnabled(boolean enable);

	public abstract boolean isVibrationEnabled();

	public abstract boolean savePassword(String password);

	public abstract void setNotificationEnabled(boolean enable);

	public abstract boolean isNotificationEnabled();

	public abstract boolean isSpeakerEnabled();

	public abstract String getUsername();

	public abstract String getPassword();

	/**
	 * Returns true unless overridden; the three flags below default to false.
	 */
	public boolean isAutoLoginEnabled() {
		return true;
	}

	public boolean isRoaming() {
		return false;
	}

	public boolean isMultiDeviceLogin() {
		return false;
	}

	public boolean isConflictDisconnect() {
		return false;
	}
}
