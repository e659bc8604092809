/*
 * TimerTask that polls a message's send progress by handing each tick to SendProgressRunnable,
 * which reads these fields and cancels the shared timer.
 */
package com.telvolin.chat.chatui.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class SendProgressTimerTask extends TimerTask {
		final MessageAdapter adapter;
		final MessageViewHolder holder;
		final EMMessage message;
		final Timer timer;
		
		SendProgressTimerTask(MessageAdapter a, MessageViewHolder h, EMMessage m, Timer t) {
			adapter = a;
			holder = h;
			message = m;
			timer = t;
		}
		
		@Override
		public void run() {
			// Timer ticks run on the timer's background thread, so view updates are moved to the
			// UI thread.
			adapter.activity.runOnUiThread(new SendProgressRunnable(this));
		}
}
