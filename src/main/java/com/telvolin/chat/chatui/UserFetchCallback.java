/*
 * Stores a user's name and avatar, fetched from the server, in the local user database under the
 * full requested username.
 */
package com.telvolin.chat.chatui;

import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.json.JSONArray;

class UserFetchCallback implements ResponseCallback {
	final ChatHelper chatHelper;
	final UserDatabase database;
	final String username;

	UserFetchCallback(ChatHelper helper, UserDatabase database,
			String username) {
		this.chatHelper = helper;
		this.database = database;
		this.username = username;
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		try {
			if (response.responseHeader.code == 200) {
				// Only the first object of the returned JSON array is used; name and avatar URL
				// are joined with an underscore, e.g. "Li" and "a.png" give "Li_a.png".
				JSONArray array = new JSONArray(response.response);
				User user = User.fromJson(array.optJSONObject(0));
				String info = user.getName()+"_"+user.getAvatarUrl();
				this.database.saveUser(this.username, info);
			}
		} catch (Exception e) {
			// Failures are printed and ignored, leaving the user absent so later hasUser checks
			// still fail.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(HttpError error) {
	}

}
