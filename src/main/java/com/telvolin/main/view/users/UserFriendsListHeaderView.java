/*
 * Header for the friends list, holding a strip of new-friend avatars plus invite and new-friend
 * buttons whose taps become main-bus events. onFinishInflate must run first, because it finds the
 * avatar container. setNewFriends rebuilds the strip on each call and shows the invite button only
 * when the list is empty.
 */
package com.telvolin.main.view.users;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.InviteFriendsEvent;
import com.telvolin.main.args.OpenNewFriendsEvent;
import com.telvolin.main.model.User;

import java.util.List;

public class UserFriendsListHeaderView extends LinearLayout implements View.OnClickListener {
    private LinearLayout avatarContainer;

    public UserFriendsListHeaderView(Context context) {
        this(context, null);
    }

    public UserFriendsListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite:
                BusHolder.mainBus.post(InviteFriendsEvent.create());
                break;
            case R.id.new_friend:
                BusHolder.mainBus.post(OpenNewFriendsEvent.create());
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarContainer = (LinearLayout) findViewById(R.id.avatar_container);
        findViewById(R.id.invite).setOnClickListener(this);
        findViewById(R.id.new_friend).setOnClickListener(this);
    }

    public void setNewFriends(List<User> friends) {
        // Clearing first makes repeated calls replace the avatars rather than append to them.
        avatarContainer.removeAllViews();
        int i = 0;
        // show at most four avatars
        for (User friend : friends) {
            // The post-increment compares the old count. A list of six therefore adds friends one
            // to four and breaks on the fifth pass, when i is 4.
            if (i++ >= 4) {
                break;
            }
            RoundImageView roundImageView = new RoundImageView(getContext());
            // Each avatar is a 48dp square with a 12dp left margin and 6dp corner rounding, with
            // each size converted to pixels for the current display.
            int size = CommonUtils.dpToPx(getContext(), 48);
            int border = CommonUtils.dpToPx(getContext(), 12);
            roundImageView.setRoundEnabled(true);
            roundImageView.setRoundWidth(CommonUtils.dpToPx(getContext(), 6));
            roundImageView.setRoundHeight(CommonUtils.dpToPx(getContext(), 6));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = border;
            layoutParams.width = size;
            layoutParams.height = size;
            roundImageView.setLayoutParams(layoutParams);
            avatarContainer.addView(roundImageView);
            ImageManager.showImage(roundImageView, friend.getAvatarUrl());
        }
        findViewById(R.id.invite).setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
