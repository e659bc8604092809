/*
 * List adapter for users grouped into alphabet sections, built on PinnedSectionAdapter. It keeps
 * its own copy of the user list and uses the AlphabetIndexer to turn each user's pinyin name into
 * a section index. Header and section rows bind the user at their position, while getView only
 * inflates the row layout.
 */
package com.telvolin.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.R;
import com.telvolin.common.widget.AlphabetIndexer;
import com.telvolin.common.widget.PinnedSectionAdapter;
import com.telvolin.main.model.User;
import com.telvolin.main.view.users.UserFriendsListItemHeaderView;
import com.telvolin.main.view.users.UserFriendsListItemView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends PinnedSectionAdapter {

    /**
     * Filled only through setUsers, which copies the given list, so later changes to the caller's
     * list don't show here until setUsers is called again.
     */
    private List<User> users = new ArrayList<User>();
    private AlphabetIndexer indexer;

    public UserListAdapter(Context context, AlphabetIndexer indexer) {
        this.indexer = indexer;

    }

    @Override
    public long getItemId(int position) {
        // Returns the section index of the user's pinyin name rather than a per-row id, so all
        // users in one section share the same id.
        String currentName = users.get(position).getRealNamePinYin();
        return indexer.getSectionIndex(currentName);
    }

    public void setUsers(List<User> data) {
        users.clear();
        users.addAll(data);
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public View getView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_listview_item, parent, false);
        }

        return convertView;
    }

    @Override
    public View getPinnedHeaderView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        // Recycled views are reused without inflating; the layout root must be a
        // UserFriendsListItemHeaderView, because it is cast to one and bound with the user and the
        // indexer.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_listview_header_item, parent, false);
        }

        ((UserFriendsListItemHeaderView) convertView).bind(users.get(position), indexer);
        return convertView;
    }

    @Override
    public View getSectionView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        // Same recycling as the header; the root must be a UserFriendsListItemView, which is bound
        // with the user alone.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.user_listview_normal_item, parent, false);
        }

        ((UserFriendsListItemView) convertView).bind(users.get(position));
        return convertView;
    }
}
