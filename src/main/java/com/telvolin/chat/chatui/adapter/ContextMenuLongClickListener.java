/*
 * Long-click handler for a chat row that opens the ContextMenu activity for a result, passing the
 * row's position and the text message type ordinal so the chat activity can act on that row.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.chat.chatui.activity.ContextMenu;
import com.easemob.chat.EMMessage;

class ContextMenuLongClickListener implements View.OnLongClickListener {
		final MessageAdapter adapter;
		final int position;
		
		ContextMenuLongClickListener(MessageAdapter a, int p) {
			adapter = a;
			position = p;
		}
		
		@Override
		public boolean onLongClick(View v) {
			adapter.activity.startActivityForResult(
					(new Intent(adapter.activity, ContextMenu.class)).putExtra("position", position).putExtra("type",
							EMMessage.Type.TXT.ordinal()), ChatActivity.REQUEST_CODE_CONTEXT_MENU);
			// Returning true consumes the long press, so no ordinary click fires after it.
			return true;
		}
}
