/*
 * Runnable that switches a row to its failed state by hiding the progress views, showing the fail
 * icon, and toasting the send-failure message.
 */
package com.telvolin.chat.chatui.adapter;

import android.view.View;

import com.telvolin.R;
import com.telvolin.common.ToastUtil;

class ShowSendFailureRunnable implements Runnable {
		final MessageHolder holder;
		
		ShowSendFailureRunnable(MessageHolder h) {
			holder = h;
		}
		
		@Override
		public void run() {
			holder.viewHolder.progressBar.setVisibility(View.GONE);
			holder.viewHolder.progressText.setVisibility(View.GONE);
			holder.viewHolder.failIcon.setVisibility(View.VISIBLE);
			// The toast text joins two string resources: the failure notice followed by the
			// connection hint.
			ToastUtil.showShort(holder.adapter.activity.getString(R.string.send_fail)
					+ holder.adapter.activity.getString(R.string.connect_failuer_toast));
		}
}
