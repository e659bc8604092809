/*
 * Routes each new-message broadcast that arrives while the chat screen is open. The broadcast is
 * stopped and the message is fetched by its "msgid" extra. A message for another conversation is
 * raised as a notification. A message for the open conversation is shown in place: refresh events
 * are posted, the list reloads and it scrolls to the end.
 */
package com.telvolin.chat.chatui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.main.args.RefreshChatsEvent;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class NewMessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    NewMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger
                .logInfo("chatActivity--------------NewMessageBroadcastReceiver");
        abortBroadcast();

        String username = intent.getStringExtra("from");
        Logger.logInfo("em, 收到了新的消息" + username);
        String msgid = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(msgid);
        // 群聊消息按群id判断所属会话
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            username = message.getTo();
        }
        // For a single chat the sender is compared; a message sent by user u1 to group g1 is
        // compared as g1 against toChatUsername.
        if (!username.equals(activity.toChatUsername)) {

            // 消息不是发给当前会话
            activity.notifyNewMessage(message);
        } else {
            BusHolder.mainBus.post(RefreshChatsEvent.create());
            BusHolder.mainBus.post(RefreshTabsCountEvent.create());
            activity.messageAdapter.refreshList();
            // Selecting the last row scrolls the list to the newest message.
            activity.listView.setSelection(activity.listView.getCount() - 1);
        }
    }
}
