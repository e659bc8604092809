package com.telvolin.chat.chatui.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

/**
 * Send callback of the other messages: when the send ends either way, the row is settled and the
 * result reported to analytics, on the UI thread.
 */
class MessageSendCallback implements EMCallBack {
		final MessageAdapter adapter;
		final EMMessage message;
		final MessageViewHolder holder;
		final long startTime;

		MessageSendCallback(MessageAdapter a, EMMessage m, MessageViewHolder h, long s) {
			adapter = a;
			message = m;
			holder = h;
			startTime = s;
		}

		@Override
		public void onSuccess() {
			adapter.activity.runOnUiThread(new MessageEventRunnable(adapter, startTime, message));
			adapter.activity.runOnUiThread(new MessageStatusRunnable(adapter, message, holder));
		}

		@Override
		public void onError(int code, String error) {
			adapter.activity.runOnUiThread(new MessageEventRunnable(adapter, startTime, message));
			adapter.activity.runOnUiThread(new MessageStatusRunnable(adapter, message, holder));
		}

		@Override
		public void onProgress(int progress, String status) {
		}
}
