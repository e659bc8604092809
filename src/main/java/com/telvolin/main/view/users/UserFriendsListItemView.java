/*
 * Row view for one friend. onFinishInflate finds the avatar, name and slogan views and makes the
 * row clickable. bind stores a User and fills those views, and a tap posts an event on the main
 * bus to open that friend's home page. bind must come after inflation, and a click sends whichever
 * user was bound last.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.OpenFriendHomeEvent;
import com.telvolin.main.model.User;

public class UserFriendsListItemView extends LinearLayout implements View.OnClickListener {
    private RoundImageView avatar;
    private TextView nameText;
    private TextView sloganText;
    private User user;

    public UserFriendsListItemView(Context context) {
        this(context, null);
    }

    public UserFriendsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(User user) {
        this.user = user;
        ImageManager.showImage(avatar, user.getAvatarUrl());
        nameText.setText(user.getRealName());
        sloganText.setText(user.getSlogan());
    }

    @Override
    public void onClick(View view) {
        // Before any bind the user field is null, so the event is built from null.
        BusHolder.mainBus.post(OpenFriendHomeEvent.of(user));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = (RoundImageView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        sloganText = (TextView) findViewById(R.id.slogan);
        this.setOnClickListener(this);
    }
}
