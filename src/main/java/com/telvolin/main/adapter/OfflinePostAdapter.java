package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostOfflineListItemView;

/**
 * My cars taken offline, one PostOfflineListItemView row (with its menu button) per post.
 */
public class OfflinePostAdapter extends PostRowsAdapter {

    public OfflinePostAdapter(Context context) {
        super(context, R.layout.list_item_post_offline);
    }

    @Override
    void bind(View row, Post post) {
        ((PostOfflineListItemView) row).setPost(post);
    }
}
