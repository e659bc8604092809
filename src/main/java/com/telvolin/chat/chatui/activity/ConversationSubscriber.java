package com.telvolin.chat.chatui.activity;

import com.telvolin.main.args.EmptyArgsAz;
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
    public void onRefreshChats(EmptyArgsAz event) {
        fragment.refreshConversations();
    }
}
