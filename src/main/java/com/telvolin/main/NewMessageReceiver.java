/*
 * Handles the new-chat-message broadcast while MainActivity is alive. It looks up the message by
 * the msgid extra. Unless the open ChatActivity already shows that conversation, it makes sure the
 * sender's info is loaded, asks the follows and chats lists to refresh, and stops the broadcast.
 */
package com.telvolin.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.main.args.RefreshChatsEvent;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

// 接受聊天消息
class NewMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NewMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("0-----MainActivity--------------NewMessageBroadcastReceiver");

        String from = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");

        EMMessage message = EMChatManager.getInstance().getMessage(msgid);

        // 判断如果message的username在数据库不存在，获取用户信息
        UserDatabase database;
        // For group chats the open chat is compared with the message's recipient, otherwise with
        // the sender; with no ChatActivity open the block always runs.
        if (ChatActivity.activityInstance == null || (message.getChatType() == EMMessage.ChatType.GroupChat ? !message.getTo().equals(ChatActivity.activityInstance.getToChatUsername()) : !from.equals(ChatActivity.activityInstance.getToChatUsername()))) {
            database = UserDatabase.getInstance(activity);
            if (!database.hasUser(from))
                activity.loadChatInfo(database, from);

            BusHolder.mainBus.post(RefreshFollowsEvent.create());
            BusHolder.mainBus.post(RefreshChatsEvent.create());
            // abortBroadcast ends an ordered broadcast here, so lower-priority receivers don't get
            // it; when the conversation is open the broadcast goes on.
            abortBroadcast();
        }
    }
}
