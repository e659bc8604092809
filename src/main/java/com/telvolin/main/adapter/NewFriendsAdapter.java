package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.R;
import com.telvolin.main.model.User;
import com.telvolin.main.view.users.NewFriendsListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending friend requests, one NewFriendsListItemView row (with its accept button) per user.
 */
public class NewFriendsAdapter extends BaseAdapter {
    private Context context;
    private List<User> friends = new ArrayList<User>();

    public NewFriendsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into its own list, so later changes to the passed list appear only after another
     * setFriends call.
     */
    public void setFriends(List<User> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_new_friend, null);
        }
        ((NewFriendsListItemView) convertView).setUser(friends.get(position));
        return convertView;
    }
}
