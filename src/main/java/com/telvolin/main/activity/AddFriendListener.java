/*
 * Handles the reply to an add-friend request for the user shown on UserHomePageActivity. The body
 * is parsed as JSON; a responseHeader status of 200 marks the user as a friend and switches the
 * friend button to its remove state, while any other status or exception shows the failure toast.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

import org.json.JSONObject;

class AddFriendListener implements Response.Listener<String> {

    final UserHomePageActivity activity;

    AddFriendListener(UserHomePageActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        Logger.logDebug("============add friend response = " + response);
        // Catches Exception, so a missing responseHeader, which makes headerJson null, also ends
        // in the failure toast instead of a crash.
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject headerJson = jsonResponse.optJSONObject("responseHeader");
            if ((headerJson.optInt("status") == 200)) {
                activity.user.setMyFriend(true);
                // Same text and icon that UserHomePageCallback sets on postCountView for a user
                // who is already a friend.
                activity.postCountView.setText("删除好友");
                activity.postCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_friend, 0, 0, 0);
                CommonUtils.showToast(activity, "添加好友成功！");
            } else {
                CommonUtils.showToast(activity, "添加好友失败！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(activity, "添加好友失败！");
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

}
