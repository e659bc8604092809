/*
 * Shows or hides the add-friend bar on the chat screen from the answer to an is-friend request.
 * Errors and non-200 responses leave the bar as it is.
 */
package com.telvolin.chat.chatui.activity;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.apache.http.HttpStatus;

class IsFriendCallback implements ResponseCallback {
    final ChatActivity activity;

    IsFriendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logDebug("============isMyFriend response = "
                + response.response);
        try {
            if (response.responseHeader.code == HttpStatus.SC_OK) {
                // Any body other than the exact text "false" counts as a friend, so "true", an
                // empty body or any other text hides the bar.
                Boolean isFriend = Boolean.valueOf(!response.response
                        .equals("false"));
                if (!isFriend) {
                    activity.addFriendLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.addFriendLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A failure such as a null body, whose equals call throws, is only printed, and the
            // bar stays unchanged.
            e.printStackTrace();
        }
    }
}
