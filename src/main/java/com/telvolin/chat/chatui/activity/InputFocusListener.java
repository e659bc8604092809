/*
 * Switches the chat input box background between its active and normal drawables as the text field
 * gains or loses focus.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.R;

class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    InputFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.editTextLayout.setBackgroundResource(R.drawable.chatbox_input_bg_active);
        } else {
            activity.editTextLayout.setBackgroundResource(R.drawable.chatbox_input_bg_normal);
        }

    }
}
