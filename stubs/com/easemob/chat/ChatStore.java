/*
 * Keeps chat messages in one SQLite table keyed by owner and message id, and every query here
 * filters by owner, so each account sees only its own rows. The seq column gives the stored order
 * that paging relies on. save updates the matching row and inserts only when no row matched. load
 * finds the seq of beforeId and returns up to count rows below it, reversed to oldest first.
 */
package com.easemob.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in for the Easemob chat SDK 2.x (outside code that no registry serves): the
 * stand-in's own SQLite file (easemob_standin.db, apart from the app's emchat.db), which keeps
 * every account's conversations and messages across restarts. "owner" is the logged-in account.
 */
final class ChatStore extends SQLiteOpenHelper {

	ChatStore(Context context) {
		super(context, "easemob_standin.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE messages (seq INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT, owner TEXT, conversation TEXT,"
				+ " msgfrom TEXT, msgto TEXT, type TEXT, time INTEGER, direct TEXT, status TEXT,"
				+ " acked INTEGER DEFAULT 0, delivered INTEGER DEFAULT 0, listened INTEGER, unread INTEGER, body TEXT,"
				+ " UNIQUE (owner, msgid))");
		db.execSQL("CREATE INDEX messages_conversation ON messages (owner, conversation)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Inserts the message or writes its current state over the stored one. */
	synchronized void save(String owner, EMMessage message) {
		ContentValues values = new ContentValues();
		values.put("msgid", message.msgId);
		values.put("owner", owner);
		values.put("conversation", message.conversationName());
		values.put("msgfrom", message.from);
		values.put("msgto", message.to);
		values.put("type", message.type.name());
		values.put("time", message.msgTime);
		values.put("direct", message.direct.name());
		values.put("status", message.status.name());
		// an ack once stored stays, whatever the copy in memory says
		if (message.isAcked) {
			values.put("acked", 1);
		}
		if (message.isDelivered) {
			values.put("delivered", 1);
		}
		values.put("listened", message.isListened ? 1 : 0);
		values.put("unread", message.unread ? 1 : 0);
		values.put("body", message.bodyJson());
		SQLiteDatabase db = getWritableDatabase();
		if (db.update("messages", values, "owner=? AND msgid=?",
				new String[] {owner, message.msgId}) == 0) {
			db.insert("messages", null, values);
		}
	}

	/** The names of the owner's conversations. */
	synchronized List<String> conversations(String owner) {
		List<String> names = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT DISTINCT conversation FROM messages WHERE owner=?", new String[] {owner});
		while (cursor.moveToNext()) {
			names.add(cursor.getString(0));
		}
		cursor.close();
		return names;
	}

	/**
	 * Up to count messages of a conversation stored before the message beforeId (the latest when
	 * beforeId is null), oldest first.
	 */
	synchronized List<EMMessage> load(String owner, String conversation, String beforeId, int count) {
		long before = Long.MAX_VALUE;
		if (beforeId != null) {
			Cursor start = getReadableDatabase().rawQuery(
					"SELECT seq FROM messages WHERE owner=? AND msgid=?", new String[] {owner, beforeId});
			// An unknown beforeId leaves before at Long.MAX_VALUE, so the latest count messages
			// come back as if none had been named.
			if (start.moveToFirst()) {
				before = start.getLong(0);
			}
			start.close();
		}
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT * FROM messages WHERE owner=? AND conversation=? AND seq<?"
						+ " ORDER BY seq DESC LIMIT ?",
				new String[] {owner, conversation, String.valueOf(before), String.valueOf(count)});
		List<EMMessage> messages = read(cursor);
		Collections.reverse(messages);
		return messages;
	}

	synchronized EMMessage find(String owner, String msgId) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT * FROM messages WHERE owner=? AND msgid=?", new String[] {owner, msgId});
		List<EMMessage> messages = read(cursor);
		return messages.isEmpty() ? null : messages.get(0);
	}

	synchronized int count(String owner, String conversation) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM messages WHERE owner=? AND conversation=?",
				new String[] {owner, conversation});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	synchronized int unread(String owner, String conversation) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT COUNT(*) FROM messages WHERE owner=? AND conversation=? AND unread=1",
				new String[] {owner, conversation});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	synchronized void markAllRead(String owner, String conversation) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		getWritableDatabase().update("messages", values, "owner=? AND conversation=?",
				new String[] {owner, conversation});
	}

	synchronized void delete(String owner, String msgId) {
		getWritableDatabase().delete("messages", "owner=? AND msgid=?", new String[] {owner, msgId});
	}

	synchronized void deleteConversation(String owner, String conversation) {
		getWritableDatabase().delete("messages", "owner=? AND conversation=?",
				new String[] {owner, conversation});
	}

	private List<EMMessage> read(Cursor cursor) {
		List<EMMessage> messages = new ArrayList<EMMessage>();
		while (cursor.moveToNext()) {
			EMMessage message = new EMMessage(
					EMMessage.Type.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
			message.msgId = cursor.getString(cursor.getColumnIndex("msgid"));
			message.from = cursor.getString(cursor.getColumnIndex("msgfrom"));
			message.to = cursor.getString(cursor.getColumnIndex("msgto"));
			message.msgTime = cursor.getLong(cursor.getColumnIndex("time"));
			message.direct = EMMessage.Direct.valueOf(cursor.getString(cursor.getColumnIndex("direct")));
			message.status = EMMessage.Status.valueOf(cursor.getString(cursor.getColumnIndex("status")));
			message.isAcked = cursor.getInt(cursor.getColumnIndex("acked")) == 1;
			message.isDelivered = cursor.getInt(cursor.getColumnIndex("delivered")) == 1;
			message.isListened = cursor.getInt(cursor.getColumnIndex("listened")) == 1;
			message.unread = cursor.getInt(cursor.getColumnIndex("unread")) == 1;
			try {
				message.readBodyJson(cursor.getString(cursor.getColumnIndex("body")));
			} catch (JSONException e) {
				// A body that will not parse becomes empty text, so one bad row does not stop the
				// rest from loading.
				message.body = new TextMessageBody("");
			}
			if (message.status == EMMessage.Status.INPROGRESS) {
				// a send that a restart cut off did not go through
				message.status = EMMessage.Status.FAIL;
			}
			messages.add(message);
		}
		cursor.close();
		return messages;
	}
}
