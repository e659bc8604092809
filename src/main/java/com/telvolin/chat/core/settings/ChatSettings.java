/*
 * Holds the chat switches in the private preferences file "chat_settings". init must run before
 * getInstance, which returns null until then, and a later init replaces the instance. Each getter
 * returns true until false is stored.
 */
package com.telvolin.chat.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat switches (notification, sound, vibration, speaker), kept in their own preferences
 * file. Every switch is on until it is turned off.
 */
public class ChatSettings {
	private static ChatSettings instance;

	private final SharedPreferences preferences;

	private ChatSettings(Context context) {
		preferences = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
	}

	public static synchronized void init(Context context) {
		// The application context is kept, so the instance outlives any Activity passed in.
		instance = new ChatSettings(context.getApplicationContext());
	}

	public static ChatSettings getInstance() {
		return instance;
	}

	public void setNotificationEnabled(boolean enable) {
		// commit writes synchronously, so the value is on disk when this returns.
		preferences.edit().putBoolean("notification", enable).commit();
	}

	public boolean isNotificationEnabled() {
		return preferences.getBoolean("notification", true);
	}

	public void setSoundEnabled(boolean enable) {
		preferences.edit().putBoolean("sound", enable).commit();
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean("sound", true);
	}

	public void setVibrationEnabled(boolean enable) {
		preferences.edit().putBoolean("vibration", enable).commit();
	}

	public boolean isVibrationEnabled() {
		return preferences.getBoolean("vibration", true);
	}

	public boolean isSpeakerEnabled() {
		// This class has no setter for the speaker switch, so it reads true unless the file
		// already holds false.
		return preferences.getBoolean("speaker", true);
	}
}
