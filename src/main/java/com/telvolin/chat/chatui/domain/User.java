package com.telvolin.chat.chatui.domain;

import org.json.JSONObject;

/**
 * A chat contact: the chat username ("<serverUserId>_<telephone>"), the nick shown for it and the
 * header letter the contact list groups it under.
 */
public class User {
	private String username;
	private String nick;
	private String header;
	private String userId;
	private String avatarUrl;

	/**
	 * Builds a user from the server's user object (id, realName, avatarUrl, telephone). A null
	 * object gives a user with every field null.
	 */
	public static User fromJson(JSONObject object) {
		User user = new User();
		if (object != null) {
			user.userId = object.optString("id", null);
			user.nick = object.optString("realName", null);
			user.avatarUrl = object.optString("avatarUrl", null);
			String telephone = object.optString("telephone", null);
			if (user.userId != null && telephone != null) {
				user.username = user.userId + "_" + telephone;
			}
		}
		return user;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/** The name shown for this user: the nick. */
	public String getName() {
		return nick;
	}

	public String getNickname() {
		return nick;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserId() {
		return userId;
	}
}
