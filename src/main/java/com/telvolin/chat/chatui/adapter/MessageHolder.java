package com.telvolin.chat.chatui.adapter;

import com.easemob.EMCallBack;

/**
 * Send callback of a picture message: moves the row's percentage, hides the progress when sent and
 * shows the failure icon when not. Called off the UI thread, so each update goes to the UI thread.
 */
class MessageHolder implements EMCallBack {
		final MessageAdapter adapter;
		final MessageViewHolder viewHolder;

		MessageHolder(MessageAdapter a, MessageViewHolder h) {
			adapter = a;
			viewHolder = h;
		}

		@Override
		public void onSuccess() {
			adapter.activity.runOnUiThread(new HideProgressRunnable(this));
		}

		@Override
		public void onError(int code, String message) {
			adapter.activity.runOnUiThread(new ShowSendFailureRunnable(this));
		}

		@Override
		public void onProgress(int progress, String status) {
			adapter.activity.runOnUiThread(new ProgressTextRunnable(this, progress));
		}
}
