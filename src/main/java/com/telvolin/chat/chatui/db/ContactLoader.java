/*
 * Reads every row of the users table into User objects keyed by username, computing each one's
 * index header from its nickname or, when that is empty, its username.
 */
package com.telvolin.chat.chatui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telvolin.chat.chatui.domain.User;
import com.easemob.util.HanziToPinyin;

import java.util.HashMap;
import java.util.Map;

public class ContactLoader {
	private UserDatabase database;

	public ContactLoader(Context context) {
		database = UserDatabase.getInstance(context);
	}

	public Map<String, User> loadAllUsers() {
		SQLiteDatabase db = database.getReadableDatabase();
		Map<String, User> allUsers = new HashMap<String, User>();
		// A database that is not open yields an empty map.
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from users",
					null);
			while (cursor.moveToNext()) {
				String username = cursor
						.getString(cursor.getColumnIndex("username"));
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				User theUser = new User();
				theUser.setUsername(username);
				theUser.setNick(nick);

				String headerName = null;
				if (!TextUtils.isEmpty(theUser.getNick())) {
					headerName = theUser.getNick();
				} else {
					headerName = theUser.getUsername();
				}
				// The two list entries get an empty header; a name starting with a digit gets "#".
				if (username.equals("item_new_friends")) {
					theUser.setHeader("");
				} else if (username.equals("item_groups")) {
					theUser.setHeader("");
				}else if (Character.isDigit(headerName.charAt(0))) {
					theUser.setHeader("#");
				} else {
					// header is the first pinyin letter of the name
					theUser.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
					// The first character's pinyin is upper-cased, e.g. "alice" gives "A"; headers
					// whose letter is not a to z fall back to "#", so each header is empty, "#" or
					// an upper-case letter.
					char header = theUser.getHeader().toLowerCase().charAt(0);
					if (header < 'a' || header > 'z') {
						theUser.setHeader("#");
					}
				}
				allUsers.put(username, theUser);
			}
			cursor.close();
		}
		return allUsers;
	}
}
