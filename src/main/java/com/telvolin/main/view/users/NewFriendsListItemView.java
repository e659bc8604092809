/*
 * List row for a suggested friend. onFinishInflate binds the avatar, name and company views and
 * wires the accept button to this view. setUser then fills those views from a User and keeps it,
 * so a tap on accept posts an AddFriendEvent for that user on the main bus. setUser must come
 * after inflation, because the child views stay null until onFinishInflate has run.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.AddFriendEvent;
import com.telvolin.main.model.User;

public class NewFriendsListItemView extends LinearLayout implements View.OnClickListener {
    private User user;
    private RoundImageView avatarView;
    private TextView realNameView;
    private TextView companyView;


    public NewFriendsListItemView(Context context) {
        this(context, null);
    }

    public NewFriendsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setUser(User user) {
        this.user = user;
        ImageManager.showImage(avatarView, user.getAvatarUrl());
        realNameView.setText(user.getRealName());
        // A null or empty company falls back to a fixed placeholder text instead of leaving the
        // line blank.
        if (TextUtils.isEmpty(this.user.getComany())) {
            companyView.setText("暂无所在公司信息");
        } else {
            companyView.setText(this.user.getComany());
        }
    }

    @Override
    public void onClick(View v) {
        BusHolder.mainBus.post(AddFriendEvent.of(user));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (RoundImageView) findViewById(R.id.iv_user_avatar);
        realNameView = (TextView) findViewById(R.id.tv_user_real_name);
        companyView = (TextView) findViewById(R.id.tv_user_company);

        findViewById(R.id.accept_button).setOnClickListener(this);
    }
}
