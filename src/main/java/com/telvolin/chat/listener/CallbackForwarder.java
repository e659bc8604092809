/*
 * Wraps an optional EMCallBack for a ChatNotificationManager: on success it calls
 * updatePassword(null) on the session and then passes success and progress events on to the
 * wrapped callback.
 */
package com.telvolin.chat.listener;

import com.easemob.EMCallBack;

class CallbackForwarder implements EMCallBack {
	final ChatNotificationManager session;
	final EMCallBack callback;

	CallbackForwarder(ChatNotificationManager session, EMCallBack callback) {
		this.session = session;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		session.updatePassword(null);
		// The wrapped callback may be null; the session update still runs first.
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}

}
