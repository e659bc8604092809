/*
 * Runnable that hides both the progress bar and the percentage text in a message holder's row
 * views.
 */
package com.telvolin.chat.chatui.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {
		final MessageHolder holder;
		
		HideProgressRunnable(MessageHolder h) {
			holder = h;
		}
		
		@Override
		public void run() {
			holder.viewHolder.progressBar.setVisibility(View.GONE);
			holder.viewHolder.progressText.setVisibility(View.GONE);
		}
}
