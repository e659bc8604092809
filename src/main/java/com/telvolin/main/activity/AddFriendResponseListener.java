/*
 * Handles the add-friend reply by parsing the JSON header. On status 200 it moves the matching
 * user out of the activity's pending friends list, announces that user on the main bus and
 * refreshes the adapter. Any other status, and any parse failure, shows a failure toast instead.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.args.FriendAddedEvent;
import com.telvolin.main.model.User;

import org.json.JSONObject;

class AddFriendResponseListener implements Response.Listener<String> {
    final AddFriendEventHandler owner;
    final String friendId;

    AddFriendResponseListener(AddFriendEventHandler owner, String friendId) {
        this.owner = owner;
        this.friendId = friendId;
    }

    public void handleAddFriendResponse(String str) {
        Logger.logDebug("============add friend response = " + str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // A missing responseHeader makes optJSONObject return null, so the next line throws
            // and the catch below shows the failure toast.
            JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
            int status = responseHeader.optInt("status");
            if (status == 200) {
                // The break right after remove keeps the loop from stepping the iterator after the
                // list changed; only the first user with a matching id is removed and announced.
                for (User user : owner.activity.friends) {
                    if (TextUtils.equals(friendId, user.getId())) {
                        owner.activity.friends.remove(user);
                        BusHolder.mainBus.post(FriendAddedEvent.of(user));
                        break;
                    }
                }
                // This runs even when no user matched, so the adapter is resynced with the current
                // list either way.
                owner.activity.adapter.setFriends(owner.activity.friends);
                CommonUtils.showToast(owner.activity, "添加好友成功！");
            } else {
                CommonUtils.showToast(owner.activity, "添加好友失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(owner.activity, "添加好友失败！");
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleAddFriendResponse(response);
    }
}
