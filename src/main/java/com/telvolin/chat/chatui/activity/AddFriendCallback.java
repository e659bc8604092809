/*
 * Receives the result of the add-friend HTTP request for the chat screen. Any error shows a
 * failure toast. A 200 response hides the add-friend bar and shows a success toast.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.apache.http.HttpStatus;

class AddFriendCallback implements ResponseCallback {
    final ChatActivity activity;

    AddFriendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        CommonUtils.showToast(activity, "添加好友失败！");
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logDebug("============add friend response = "
                + response.response);
        // A response that reaches onSuccess without code 200 does nothing, so the bar stays
        // visible and no toast appears.
        if (response.responseHeader.code == HttpStatus.SC_OK) {
            activity.addFriendLayout.setVisibility(View.GONE);
            CommonUtils.showToast(activity, "添加好友成功！");
        }
    }
}
