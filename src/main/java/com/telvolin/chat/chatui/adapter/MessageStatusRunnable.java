/*
 * Runnable run after a send finishes that hides the percentage text for video messages, shows a
 * send-failure toast when the status is FAIL, and always refreshes the list.
 */
package com.telvolin.chat.chatui.adapter;

import android.view.View;

import com.telvolin.R;
import com.telvolin.common.ToastUtil;
import com.easemob.chat.EMMessage;

class MessageStatusRunnable implements Runnable {
		final MessageAdapter adapter;
		final EMMessage message;
		final MessageViewHolder holder;
		
		MessageStatusRunnable(MessageAdapter a, EMMessage m, MessageViewHolder h) {
			adapter = a;
			message = m;
			holder = h;
		}
		
		@Override
		public void run() {
			if (message.getType() == EMMessage.Type.VIDEO) {
				holder.progressText.setVisibility(View.GONE);
			}
			if (message.status == EMMessage.Status.FAIL) {
				ToastUtil.showShort(adapter.activity.getString(R.string.send_fail)
						+ adapter.activity.getString(R.string.connect_failuer_toast));
			}

			// Rebinding every row lets the row pick up the message's new status.
			adapter.notifyDataSetChanged();
		}
}
