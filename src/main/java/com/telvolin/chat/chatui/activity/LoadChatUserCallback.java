/*
 * Stores a chat partner's profile after the user-info request returns. The first object of the
 * JSON array response becomes a User. Its nickname and avatar URL are saved in UserDatabase under
 * the requested userId. Events are then posted so the chat list and tab counts refresh. Errors and
 * parse failures are only printed or ignored, leaving stored data unchanged.
 */
package com.telvolin.chat.chatui.activity;

import com.telvolin.BusHolder;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.Logger;
import com.telvolin.main.args.RefreshChatsEvent;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.apache.http.HttpStatus;
import org.json.JSONArray;

class LoadChatUserCallback implements ResponseCallback {
    final ChatAllHistoryFragment fragment;
    final UserDatabase adapter;
    final String userId;

    LoadChatUserCallback(ChatAllHistoryFragment fragment, UserDatabase adapter, String userId) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logDebug("============load chat user data response = "
                + response.response);
        try {
            if (response.responseHeader.code == HttpStatus.SC_OK) {
                // Only the first array element is read; optJSONObject returns null when that
                // element is missing or not an object.
                User rUser = User.fromJson(new JSONArray(response.response)
                        .optJSONObject(0));
                // Saved under the requested userId as "nick_avatarUrl", the form UserDatabase
                // reads.
                String userName = rUser.getNickname() + "_" + rUser.getAvatarUrl();
                adapter.saveUser(userId, userName);
                // The refresh events are posted after the save, so listeners that reread the
                // database see the new name.
                BusHolder.mainBus.post(RefreshChatsEvent.create());
                BusHolder.mainBus.post(RefreshTabsCountEvent.create());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
