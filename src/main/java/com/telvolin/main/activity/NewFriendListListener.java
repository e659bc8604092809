/*
 * Parses the new-friend list for UserFriendsActivity. Users from the response array get a pinyin
 * name and are appended to activity.newFriends, which is then handed to the header view; any
 * exception is only printed.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.main.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

class NewFriendListListener implements Response.Listener<String> {

    final UserFriendsActivity activity;

    NewFriendListListener(UserFriendsActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        Logger.logDebug("============load new friend list response = " + response);
        try {
            JSONObject json = new JSONObject(response);
            JSONObject jsonHeader = json.optJSONObject("responseHeader");
            if (jsonHeader.optInt("status") == 200) {
                // Unlike the friend list, the array sits under the response key of the JSON
                // object, and no user is skipped for lacking a real name.
                JSONArray items = json.optJSONArray("response");
                if (items.length() != 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObj = items.optJSONObject(i);
                        User user = User.createFromJsonObject(jsonObj);
                        user.setRealNamePinYin(activity.pinyinHelper.toPinyin(user.getRealName()));
                        activity.newFriends.add(user);
                    }
                    // Not called for an empty array, so the header keeps what it showed before.
                    activity.headerView.setNewFriends(activity.newFriends);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

}
