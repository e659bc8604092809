/*
 * Touching the message list hides the soft keyboard and closes the more, button and emoticon
 * panels. It returns false so the list still handles the touch for scrolling and clicks.
 */
package com.telvolin.chat.chatui.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.moreLayout.setVisibility(View.GONE);
        activity.emoticonsNormal.setVisibility(View.VISIBLE);
        activity.emoticonsChecked.setVisibility(View.INVISIBLE);
        activity.buttonContainer.setVisibility(View.GONE);
        activity.expressionContainer.setVisibility(View.GONE);
        return false;
    }
}
