/*
 * Runs one UI tick of send-progress polling, showing the bar and percentage and then ending the
 * polling once the message reaches a final status.
 */
package com.telvolin.chat.chatui.adapter;

import android.view.View;

import com.telvolin.R;
import com.telvolin.common.ToastUtil;
import com.easemob.chat.EMMessage;

class SendProgressRunnable implements Runnable {
		final SendProgressTimerTask task;
		
		SendProgressRunnable(SendProgressTimerTask t) {
			task = t;
		}
		
		@Override
		public void run() {
			// The bar and text are shown on every tick, so they stay visible while the status is
			// neither SUCCESS nor FAIL, and the next tick repeats.
			task.holder.progressBar.setVisibility(View.VISIBLE);
			task.holder.progressText.setVisibility(View.VISIBLE);
			task.holder.progressText.setText(task.message.progress + "%");
			if (task.message.status == EMMessage.Status.SUCCESS) {
				task.holder.progressBar.setVisibility(View.GONE);
				task.holder.progressText.setVisibility(View.GONE);
				// Cancelling the shared timer stops further ticks once the send succeeds.
				task.timer.cancel();
			} else if (task.message.status == EMMessage.Status.FAIL) {
				task.holder.progressBar.setVisibility(View.GONE);
				task.holder.progressText.setVisibility(View.GONE);
				// On failure the fail icon replaces the progress views before the toast and the
				// timer cancel.
				task.holder.failIcon.setVisibility(View.VISIBLE);
				ToastUtil.showShort(task.adapter.activity.getString(R.string.send_fail)
						+ task.adapter.activity.getString(R.string.connect_failuer_toast));
				task.timer.cancel();
			}
		}
}
