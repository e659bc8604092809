/*
 * Implements the session contract with two stores: the sound, vibration, notification and speaker
 * switches go through the ChatSettings singleton, while username and password are written to and
 * read from the app's default SharedPreferences under the keys "username" and "pwd".
 */
package com.telvolin.chat.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvolin.chat.chatui.db.ContactLoader;
import com.telvolin.chat.core.settings.ChatSettings;

public class ChatSession extends BaseChatSession {

	protected Context context = null;
	ContactLoader chatUiConfig = null;

	public ChatSession(Context context) {
		// The context must be set before ChatSettings.init uses it, and init runs here before any
		// ChatSettings.getInstance() call this class makes.
		this.context = context;
		ChatSettings.init(this.context);
	}

	@Override
	public void setSoundEnabled(boolean enable) {
		ChatSettings.getInstance().setSoundEnabled(enable);
	}

	@Override
	public boolean isSoundEnabled() {
		return ChatSettings.getInstance().isSoundEnabled();
	}

	@Override
	public boolean saveUsername(String username) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// commit() writes synchronously and its boolean result becomes this method's result; under
		// SharedPreferences rules, putting null removes the key.
		return sharedPrefs.edit().putString("username", username)
				.commit();
	}

	@Override
	public void setVibrationEnabled(boolean enable) {
		ChatSettings.getInstance().setVibrationEnabled(enable);
	}

	@Override
	public boolean isVibrationEnabled() {
		return ChatSettings.getInstance().isVibrationEnabled();
	}

	@Override
	public boolean savePassword(String password) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Same pattern as saveUsername, under the key "pwd" that getPassword reads back.
		return sharedPrefs.edit().putString("pwd", password)
				.commit();
	}

	@Override
	public void setNotificationEnabled(boolean enable) {
		ChatSettings.getInstance().setNotificationEnabled(enable);
	}

	@Override
	public boolean isNotificationEnabled() {
		return ChatSettings.getInstance().isNotificationEnabled();
	}

	@Override
	public boolean isSpeakerEnabled() {
		return ChatSettings.getInstance().isSpeakerEnabled();
	}

	@Override
	public String getUsername() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Returns null when no username has been saved or the key was removed.
		return sharedPrefs.getString("username", null);
	}

	@Override
	public String getPassword() {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return sharedPrefs.getString("pwd", null);
	}
}
