/*
 * Handles the confirm button of the delete dialog: it removes the long-pressed conversation
 * through the chat manager, has the fragment refresh its list, then closes the dialog.
 */
package com.telvolin.chat.chatui.activity;

import android.app.AlertDialog;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

/**
 * Deletes the long-pressed conversation with its messages, then redraws the list.
 */
class DialogConfirmListener implements View.OnClickListener {
    final ChatAllHistoryFragment fragment;
    final ContextMenu.ContextMenuInfo menuInfo;
    final AlertDialog dialog;

    DialogConfirmListener(ChatAllHistoryFragment fragment, ContextMenu.ContextMenuInfo menuInfo,
            AlertDialog dialog) {
        this.fragment = fragment;
        this.menuInfo = menuInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cast holds for a menu raised by a long press on an AdapterView row. The row index is
        // turned into a conversation here, before refreshConversations below rebuilds the list the
        // index refers to.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        EMConversation conversation = fragment.adapter.getItem(position);
        EMChatManager.getInstance().deleteConversation(conversation.getUserName());
        fragment.refreshConversations();
        dialog.dismiss();
    }
}
