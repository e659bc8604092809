/*
 * Wraps a caller's logout callback, clearing cached contact data on success before passing success
 * on.
 */
package com.telvolin.chat.chatui;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
	final ChatHelper chatHelper;
	final EMCallBack callback;

	LogoutCallback(ChatHelper helper, EMCallBack callback) {
		this.chatHelper = helper;
		this.callback = callback;
	}

	@Override
	public void onError(int code, String error) {
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}

	@Override
	public void onSuccess() {
		// Nulling the contacts makes getContacts load them again from the database on its next
		// call.
		chatHelper.setContacts(null);
		chatHelper.getChatModel().clearUserCache();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
