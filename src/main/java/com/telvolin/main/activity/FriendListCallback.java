/*
 * Loads UserFriendsActivity's friend list. Each user in the JSON array that has a real name gets a
 * pinyin form of that name and is added to activity.friends, after which refreshFriendList
 * rebuilds the list. On every success path the loading image is then hidden and the empty view
 * shown or hidden by whether friends is empty.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendListCallback implements ResponseCallback {

    final UserFriendsActivity activity;

    FriendListCallback(UserFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        CommonUtils.showToast(activity, "获取好友列表失败！");
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logDebug("============load friend list response = " + response.response);
        try {
            if (response.responseHeader.code == 200) {
                JSONArray items = new JSONArray(response.response);
                if (items.length() != 0) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject jsonObj = items.optJSONObject(i);
                        User user = User.createFromJsonObject(jsonObj);
                        // Users without a real name are skipped, so toPinyin is only called with a
                        // name; they never reach the list or the empty-view check.
                        if (user.getRealName() != null) {
                            user.setRealNamePinYin(activity.pinyinHelper.toPinyin(user.getRealName()));
                            activity.friends.add(user);
                        }
                    }
                    activity.refreshFriendList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so a parse failure or a non-200 code still stops the animation and
        // settles the empty view.
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        if (activity.friends.isEmpty()) {
            activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.empty_view).setVisibility(View.GONE);
        }
    }

}
