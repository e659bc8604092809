/*
 * Writes a progress value into the holder's text as a percentage label, so 42 becomes "42%".
 */
package com.telvolin.chat.chatui.adapter;

class ProgressTextRunnable implements Runnable {
		final MessageHolder holder;
		final int progress;
		
		ProgressTextRunnable(MessageHolder h, int p) {
			holder = h;
			progress = p;
		}
		
		@Override
		public void run() {
			holder.viewHolder.progressText.setText(progress + "%");
		}
}
