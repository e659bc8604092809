/*
 * Handler that moves a chat row's upload progress bar to the arg1 value of each message, within
 * the 0 to 100 range the row sets.
 */
package com.telvolin.main.view.chats;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final ChatsDetailsListItemView listItemView;

	ProgressHandler(ChatsDetailsListItemView listItemView) {
		super();
		this.listItemView = listItemView;
	}

	@Override
	public void handleMessage(Message msg) {
		listItemView.uploadProgress.setProgress(msg.arg1);
	}
}
