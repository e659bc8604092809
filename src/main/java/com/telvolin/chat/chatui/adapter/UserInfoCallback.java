/*
 * Handles the server's answer to a user lookup for one conversation row. On a 200 answer it reads
 * the first user in the returned array and stores it in UserDatabase under the chat username. It
 * then fills the row's name text and avatar from that user. Errors and malformed answers leave the
 * row untouched.
 */
package com.telvolin.chat.chatui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.json.JSONArray;

/**
 * Stores the fetched user under the chat name as "name_avatar" and fills the row's name and
 * avatar with it.
 */
class UserInfoCallback implements ResponseCallback {
	final ConversationAdapter adapter;
	final TextView nameText;
	final ImageView avatarView;
	final UserDatabase database;
	final String username;

	UserInfoCallback(ConversationAdapter adapter, TextView nameText, ImageView avatarView,
			UserDatabase database, String username) {
		this.adapter = adapter;
		this.nameText = nameText;
		this.avatarView = avatarView;
		this.database = database;
		this.username = username;
	}

	@Override
	public void onSuccess(TelvolinHttpResponse response) {
		try {
			// Any code other than 200 is ignored, so nothing is saved and the row keeps what it
			// showed.
			if (response.responseHeader.code == 200) {
				User user = User.fromJson(new JSONArray(response.response).optJSONObject(0));
				// The stored value is name and avatar URL joined by "_": name "Wang" with avatar
				// "a.png" is saved as "Wang_a.png", and MessageFormatter takes the part before the
				// first "_" as the name.
				database.saveUser(username, user.getName() + "_" + user.getAvatarUrl());
				nameText.setText(user.getName());
				ImageManager.showImage(avatarView, user.getAvatarUrl());
			}
		} catch (Exception e) {
			// a malformed answer leaves the row as it is
			e.printStackTrace();
		}
	}

	/**
	 * A failed request changes nothing, so the row keeps its previous name and avatar.
	 */
	@Override
	public void onError(HttpError error) {
	}
}
