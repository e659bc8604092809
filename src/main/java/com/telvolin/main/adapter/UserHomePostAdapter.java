package com.telvolin.main.adapter;

import android.content.Context;
import android.view.View;

import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.view.users.UserCarsListItemView;

/**
 * The cars on another user's home page, one UserCarsListItemView row per post.
 */
public class UserHomePostAdapter extends PostRowsAdapter {

    public UserHomePostAdapter(Context context) {
        super(context, R.layout.list_item_user_cars);
    }

    @Override
    void bind(View row, Post post) {
        ((UserCarsListItemView) row).bind(post);
    }
}
