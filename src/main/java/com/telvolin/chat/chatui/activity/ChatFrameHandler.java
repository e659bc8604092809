/*
 * Swaps the chat screen's microphone image to the frame whose index arrives as msg.what. That
 * index must be valid for micImages.
 */
package com.telvolin.chat.chatui.activity;

import android.os.Handler;
import android.os.Message;

class ChatFrameHandler extends Handler {
    final ChatActivity activity;

    ChatFrameHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.micImage.setImageDrawable(activity.micImages[msg.what]);
    }
}
