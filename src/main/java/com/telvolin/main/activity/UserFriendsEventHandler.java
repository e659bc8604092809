/*
 * Otto subscriber for UserFriendsActivity: opens a friend's home page or the new-friends screen,
 * and moves an accepted user from newFriends to friends. Invite events are received but do
 * nothing.
 */
package com.telvolin.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.main.args.FriendAddedEvent;
import com.telvolin.main.args.InviteFriendsEvent;
import com.telvolin.main.args.OpenNewFriendsEvent;
import com.telvolin.main.args.OpenFriendHomeEvent;
import com.telvolin.main.args.CloseUserHomeEvent;
import com.telvolin.main.model.User;
import com.squareup.otto.Subscribe;

class UserFriendsEventHandler {
    final UserFriendsActivity activity;

    UserFriendsEventHandler(UserFriendsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onClickUser(OpenFriendHomeEvent event) {
        // CloseUserHomeEvent is posted before the new home page starts, for any subscriber that
        // closes an open home page.
        BusHolder.mainBus.post(CloseUserHomeEvent.create());
        Intent i = new Intent(activity, UserHomePageActivity.class);
        i.putExtra("extra_user_id", event.getUser().getId());
        activity.startActivity(i);
    }

    @Subscribe
    public void onNewFriendsClick(OpenNewFriendsEvent event) {
        Intent i = new Intent(activity, NewFriendsActivity.class);
        activity.startActivity(i);
    }

    @Subscribe
    public void onInviteRequested(InviteFriendsEvent event) {
    }

    @Subscribe
    public void onFriendAccepted(FriendAddedEvent event) {
        // Only the first user with a matching id moves; the break also stops the for-each iterator
        // right after removal, avoiding ConcurrentModificationException. With no match the list is
        // still refreshed.
        String id = event.getUser().getId();
        for (User u : activity.newFriends) {
            if (TextUtils.equals(id, u.getId())) {
                activity.newFriends.remove(u);
                activity.friends.add(u);
                break;
            }
        }
        // Sorts the friends again and gives the adapter and the letters the new order.
        activity.refreshFriendList();
        // Same empty-view rule as the friend list load.
        if (activity.friends.isEmpty()) {
            activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
    }

}
