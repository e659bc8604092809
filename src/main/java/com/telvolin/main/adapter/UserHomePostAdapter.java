package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.UserCarsListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars on another user's home page, one UserCarsListItemView row per post.
 */
public class UserHomePostAdapter extends BaseAdapter {
    private Context context;
    private List<Post> posts = new ArrayList<Post>();

    public UserHomePostAdapter(Context context) {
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
            convertView = View.inflate(context, R.layout.list_item_user_cars, null);
        }
        ((UserCarsListItemView) convertView).bind(posts.get(position));
        return convertView;
    }
}
