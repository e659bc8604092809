/*
 * Click handler for the group entry in the chat history fragment; it only writes a log line.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.Logger;

class EmGroupClickListener implements View.OnClickListener {
    final ChatAllHistoryFragment fragment;

    EmGroupClickListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.logInfo("chat_room_goin_emgroup clicked");
    }
}
