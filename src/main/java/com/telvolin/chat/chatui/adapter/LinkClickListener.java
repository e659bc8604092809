/*
 * Opens the link carried inside a pipe-delimited text message, handing the extracted URL to the
 * adapter's openLink helper.
 */
package com.telvolin.chat.chatui.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

class LinkClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		final EMMessage message;
		
		LinkClickListener(MessageAdapter a, EMMessage m) {
			adapter = a;
			message = m;
		}
		
		@Override
		public void onClick(View v) {
			TextMessageBody txtBody = (TextMessageBody) message.getBody();
			// From here the local String shadows the message field.
			String message = txtBody.getMessage();
			String[] first = message.split("\\|");
			// The URL is the sixth field: for a body "a|b|c|d|e|f" this yields "f", and fewer than
			// six fields throws ArrayIndexOutOfBoundsException.
			String url = first[5];
			MessageAdapter.openLink(adapter, url);
		}
}
