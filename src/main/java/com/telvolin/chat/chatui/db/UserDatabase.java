/*
 * Single shared SQLite helper for the "emchat.db" file, holding a users table of nickname and
 * avatar per username and a new_friends_msgs table. User info moves in and out as one
 * "nick_avatar" string: saveUser splits it into columns and getUserInfo joins them back. release
 * closes the database and clears the singleton so getInstance creates a new helper.
 */
package com.telvolin.chat.chatui.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvolin.Logger;

/**
 * UI 数据库缓存管理
 * 
 */
public class UserDatabase extends SQLiteOpenHelper {

	private static UserDatabase instance;

	private UserDatabase(Context context) {
		super(context, "emchat.db", null,
				1);
	}

	public static UserDatabase getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the singleton does not hold onto an activity.
			instance = new UserDatabase(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 获取用户信息, 格式为 "nick_avatar_url", 不存在时返回 null
	 * 
	 * @param username
	 * @return
	 */
	public String getUserInfo(final String username) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from users where username=?",
				new String[] {username});
		String info = null;
		// username is the primary key, so at most one row matches; no match leaves info null.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String nick = cursor.getString(cursor.getColumnIndex("nick"));
			String photo = cursor.getString(cursor.getColumnIndex("avatar_url"));
			info = nick+"_"+photo;
		}
		cursor.close();
		db.close();
		return info;
	}

	/**
	 * 保存用户 (info 格式为 "nick_avatar_url")
	 * 
	 * @param username
	 * @param info
	 */
	public void saveUser(String username, String info) {
		SQLiteDatabase db = getWritableDatabase();
		// Existing users are never updated; only the first two underscore-separated parts are
		// stored, e.g. "Li_a.png" gives nick "Li" and avatar "a.png", while "Li" alone gives an
		// empty avatar.
		if(!this.hasUser(username)){
			String[] userInfo = info.split("_");
			if(userInfo.length==1){
				db.execSQL(
						"insert into users(username,nick,avatar_url) values(?,?,?)",
						new Object[] { username, userInfo[0]==null?"":userInfo[0],"" });
			}else{
				db.execSQL(
						"insert into users(username,nick,avatar_url) values(?,?,?)",
						new Object[] { username, userInfo[0]==null?"":userInfo[0],userInfo[1]==null?"":userInfo[1] });
				Logger.logInfo("---------------save new user:"+username);
			}
		}
	}
	
	public boolean hasUser(String username) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from users where username=?",
				new String[] {username});
		int count = cursor.getCount();
		cursor.close();
		if(count>0)
			return true;
		else
			return false;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// These columns match what saveUser writes and what ContactLoader and getUserInfo read.
		db.execSQL("CREATE TABLE users (userid TEXT ,nick TEXT ,avatar_url TEXT ,username TEXT PRIMARY KEY);");

		// 创建好友请求username表
		db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void release() {
		if (instance != null) {
			try {
				SQLiteDatabase db = instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			instance = null;
		}
	}
}
