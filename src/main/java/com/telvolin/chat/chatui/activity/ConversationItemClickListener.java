package com.telvolin.chat.chatui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.main.model.User;

/**
 * Opens the chat with the tapped conversation's user. Like the other screens that open a chat, it
 * hands on the user (server id and telephone from the chat name "id_telephone", name and avatar
 * from the local user database) as "extra_user".
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ChatAllHistoryFragment fragment;

    ConversationItemClickListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String username = fragment.adapter.getItem(position).getUserName();
        User user = new User();
        int split = username.indexOf('_');
        user.setId(split < 0 ? username : username.substring(0, split));
        user.setTelephone(split < 0 ? null : username.substring(split + 1));
        String info = UserDatabase.getInstance(fragment.getActivity()).getUserInfo(username);
        if (info != null) {
            String[] parts = info.split("_");
            user.setRealName(parts[0]);
            user.setAvatarUrl(parts.length > 1 ? parts[1] : null);
        }
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("extra_user", user);
        fragment.startActivity(intent);
    }
}
