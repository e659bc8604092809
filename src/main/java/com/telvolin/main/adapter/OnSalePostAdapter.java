package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.PostOnsaleListItemView;

/**
 * My cars on sale, one PostOnsaleListItemView row (with its menu button) per post.
 */
public class OnSalePostAdapter extends PostRowsAdapter {

    public OnSalePostAdapter(Context context) {
        super(context, R.layout.list_item_post_onsale);
    }

    @Override
    void bind(View row, Post post) {
        ((PostOnsaleListItemView) row).setPost(post);
    }
}
