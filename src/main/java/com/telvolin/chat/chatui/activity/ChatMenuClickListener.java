/*
 * On click, marks the chat input box active, closes the more panel, the emoticon panel and the
 * button container, and resets the emoticon toggle to its normal icon.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.R;

class ChatMenuClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatMenuClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editTextLayout.setBackgroundResource(R.drawable.chatbox_input_bg_active);
        activity.moreLayout.setVisibility(View.GONE);
        activity.emoticonsNormal.setVisibility(View.VISIBLE);
        activity.emoticonsChecked.setVisibility(View.INVISIBLE);
        activity.buttonContainer.setVisibility(View.GONE);
        activity.expressionContainer.setVisibility(View.GONE);

    }
}
