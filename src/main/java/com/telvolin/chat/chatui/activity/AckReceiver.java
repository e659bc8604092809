/*
 * Handles a broadcast saying a sent message was read. It stops the broadcast from reaching other
 * receivers, finds the message by its "msgid" extra in the conversation named by "from", marks it
 * acked, and redraws the chat list.
 */
package com.telvolin.chat.chatui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class AckReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    AckReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();

        String msgid = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");

        EMConversation conversation = EMChatManager.getInstance()
                .getConversation(from);
        if (conversation != null) {
            // 把message设为已读
            EMMessage msg = conversation.getMessage(msgid);

            if (msg != null) {
                msg.isAcked = true;
            }
        }
        // This runs even when the conversation or message is not found, so the list is redrawn in
        // every case.
        activity.messageAdapter.notifyDataSetChanged();

    }
}
