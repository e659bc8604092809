package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostOfflineListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * My cars taken offline, one PostOfflineListItemView row (with its menu button) per post.
 */
public class OfflinePostAdapter extends BaseAdapter {
    private Context context;
    private List<Post> posts = new ArrayList<Post>();

    public OfflinePostAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into its own list, so later changes to the passed list appear only after another
     * setPosts call.
     */
    public void setPosts(List<Post> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_post_offline, null);
        }
        ((PostOfflineListItemView) convertView).setPost(posts.get(position));
        return convertView;
    }
}
