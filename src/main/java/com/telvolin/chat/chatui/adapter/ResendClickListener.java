/*
 * Asks in a dialog whether to resend the failed message at a fixed row, and hands that row to
 * ChatActivity.resendMessage only if the user confirms.
 */
package com.telvolin.chat.chatui.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.telvolin.R;
import com.telvolin.chat.chatui.activity.ChatActivity;

/**
 * A tap on a failed message's icon asks whether to resend it; yes sends it again.
 */
class ResendClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
		final MessageAdapter adapter;
		/**
		 * The row index captured when the listener was made, passed unchanged to resendMessage.
		 */
		final int position;

		ResendClickListener(MessageAdapter a, int p) {
			adapter = a;
			position = p;
		}

		@Override
		public void onClick(View v) {
			new AlertDialog.Builder(adapter.activity).setMessage(R.string.confirm_resend)
					.setPositiveButton(R.string.resend, this).setNegativeButton(android.R.string.cancel, null).show();
		}

		/**
		 * Only the positive button is given this listener, and cancel has none, so this call
		 * always means the user chose to resend.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
			((ChatActivity) adapter.activity).resendMessage(position);
		}
}
