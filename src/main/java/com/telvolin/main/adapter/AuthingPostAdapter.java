package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostAuthingListItemView;

/**
 * My cars under review or refused, one PostAuthingListItemView row (with its menu button) per post.
 */
public class AuthingPostAdapter extends PostRowsAdapter {

    public AuthingPostAdapter(Context context) {
        super(context, R.layout.list_item_post_authing);
    }

    @Override
    void bind(View row, Post post) {
        ((PostAuthingListItemView) row).setPost(post);
    }
}
