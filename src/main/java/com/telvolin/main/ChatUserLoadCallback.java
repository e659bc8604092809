/*
 * Saves a chat user's nick and avatar fetched over HTTP, then asks the chat list and tab counts to
 * refresh; HTTP errors are ignored.
 */
package com.telvolin.main;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.telvolin.main.args.RefreshChatsEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatUserLoadCallback implements ResponseCallback {
	final MainActivity		activity;
	final UserDatabase	adapter;
	final String			userId;

	ChatUserLoadCallback(MainActivity activity, UserDatabase adapter, String userId) {
		this.activity = activity;
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onError(HttpError error) {
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		Logger.logDebug("============load chat user data response = " + response.response);
		try {
			if (response.responseHeader.code == 200) {
				JSONArray array = new JSONArray(response.response);
				JSONObject obj = array.optJSONObject(0);
				User userInfo = User.fromJson(obj);
				// Saved as "nick_avatarUrl", the form UserDatabase reads, e.g. "Tom_a.png".
				String mixIntro = userInfo.getNick() + "_" + userInfo.getAvatarUrl();
				adapter.saveUser(userId, mixIntro);
				// The sleep blocks the calling thread, so both refresh events go out at least 5000
				// ms after the user is saved.
				Thread.sleep(5 * 1000);
				BusHolder.mainBus.post(RefreshChatsEvent.create());
				BusHolder.mainBus.post(RefreshTabsCountEvent.create());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
