/*
 * Opens the forum screen, BBSMainActivity, from the fragment's host activity when its entry in the
 * chat history is clicked.
 */
package com.telvolin.chat.chatui.activity;

import android.content.Intent;
import android.view.View;

import com.telvolin.bbs.BBSMainActivity;

class OpenBbsListener implements View.OnClickListener {
    final ChatAllHistoryFragment fragment;

    OpenBbsListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), BBSMainActivity.class));
    }
}
