package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.UserCollectListItemView;

/**
 * My favourite cars, one UserCollectListItemView row (with its menu button) per post.
 */
public class PostAdapter extends PostRowsAdapter {

    public PostAdapter(Context context) {
        super(context, R.layout.list_item_user_collect);
    }

    @Override
    void bind(View row, Post post) {
        ((UserCollectListItemView) row).bind(post);
    }
}
