package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvolin.main.model.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of my cars, my favourites and another user's cars: one row inflated from rowLayout per
 * post, filled by the subclass.
 */
abstract class PostRowsAdapter extends BaseAdapter {
    private Context context;
    private int rowLayout;
    private List<Post> posts = new ArrayList<Post>();

    PostRowsAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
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
            convertView = View.inflate(context, rowLayout, null);
        }
        bind(convertView, posts.get(position));
        return convertView;
    }

    abstract void bind(View row, Post post);
}
