package com.telvolin.chat.chatui.activity;

import com.telvolin.main.args.RefreshChatsEvent;
import com.squareup.otto.Subscribe;

/**
 * Rebuilds the conversation list when the chats are to be refreshed (a new message, a chat user
 * saved).
 */
class ConversationSubscriber {
    final ChatAllHistoryFragment fragment;

    ConversationSubscriber(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onRefreshChats(RefreshChatsEvent event) {
        fragment.refreshConversations();
    }
}
