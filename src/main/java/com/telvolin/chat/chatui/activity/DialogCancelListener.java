/*
 * Handles the cancel button of the delete-conversation dialog: it only dismisses the dialog, so
 * the conversation and its messages stay as they were.
 */
package com.telvolin.chat.chatui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the delete confirmation and keeps the conversation.
 */
class DialogCancelListener implements View.OnClickListener {
    final ChatAllHistoryFragment fragment;
    final AlertDialog dialog;

    DialogCancelListener(ChatAllHistoryFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
