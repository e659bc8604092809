/*
 * Click handler that opens UserHomePageActivity for the current user.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.PrefStore;
import com.telvolin.main.activity.UserHomePageActivity;

class UserHomeClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		
		UserHomeClickListener(MessageAdapter a) {
			adapter = a;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context, UserHomePageActivity.class);
			// The id is read from PrefStore on every click, not captured when the listener is
			// built, so it follows the stored value.
			intent.putExtra("extra_user_id", PrefStore.getUserId());
			adapter.context.startActivity(intent);
		}
}
