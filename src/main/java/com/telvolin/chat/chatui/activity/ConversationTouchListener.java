package com.telvolin.chat.chatui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list hides the soft keyboard; the touch itself goes on to the list.
 */
class ConversationTouchListener implements View.OnTouchListener {
    final ChatAllHistoryFragment fragment;

    ConversationTouchListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }
}
