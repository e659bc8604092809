/*
 * Click handler for a video message that starts ShowVideoActivity with the local path, secret and
 * remote path, and first sends a read acknowledgement when that applies.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.chat.chatui.activity.ShowVideoActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;

class VideoClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		final EMMessage message;
		
		VideoClickListener(MessageAdapter a, EMMessage m) {
			adapter = a;
			message = m;
		}
		
		@Override
		public void onClick(View v) {
			VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
			System.err.println("video view is on click");
			Intent intent = new Intent(adapter.activity, ShowVideoActivity.class).putExtra("localpath",
					videoBody.getLocalUrl()).putExtra("secret", videoBody.getSecret()).putExtra("remotepath",
					videoBody.getRemoteUrl());
			// The receipt is sent only for a received, not-yet-acked, non-group message.
			if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
					&& message.getChatType() != EMMessage.ChatType.GroupChat) {
				// The flag is set before the ack call, so it stays true even if that call throws,
				// and later clicks skip the ack.
				message.isAcked = true;

				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The player starts whether or not the acknowledgement succeeded.
			adapter.activity.startActivity(intent);
		}
}
