/*
 * Click handler that opens UserHomePageActivity for the first id in the array it was given.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.main.activity.UserHomePageActivity;

class UserHomeArrayClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		final String[] userIds;
		
		UserHomeArrayClickListener(MessageAdapter a, String[] ids) {
			adapter = a;
			userIds = ids;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.context, UserHomePageActivity.class);
			// Only index 0 is used, and an empty array throws ArrayIndexOutOfBoundsException.
			intent.putExtra("extra_user_id", userIds[0]);
			adapter.context.startActivity(intent);
		}
}
