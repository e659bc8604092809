package com.telvolin.main.activity;

import com.easemob.EMCallBack;

/**
 * Told by the chat logout, off the UI thread; once it is done the login screen opens on the UI
 * thread.
 */
class LogoutListener implements EMCallBack {
	final SettingsActivity activity;

	LogoutListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new LogoutRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
