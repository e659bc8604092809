package com.easemob.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the Easemob chat SDK 2.x (outside code that no registry serves): while
 * an account is logged in, fetches its new messages (/chat/fetch) and the acks of the messages it
 * sent (/chat/acks) from the relay about once a second and hands them to the chat manager on the
 * main thread, a message's file (image, voice, video thumbnail) fetched to this device first.
 */
final class MessagePoller extends Thread {
	static final long INTERVAL_MS = 1000;

	private final EMChatManager manager;
	private final String user;
	private final String password;
	private volatile boolean running = true;

	MessagePoller(EMChatManager manager, String user, String password) {
		super("chat-poller");
		setDaemon(true);
		this.manager = manager;
		this.user = user;
		this.password = password;
	}

	void finish() {
		running = false;
		interrupt();
	}

	@Override
	public void run() {
		while (running) {
			try {
				fetchMessages();
				fetchAcks();
			} catch (Relay.RelayException e) {
				if (e.status == 405) {
					post(new Runnable() {
						@Override
						public void run() {
							manager.refused(user);
						}
					});
					return;
				}
				e.printStackTrace();
			} catch (Exception e) {
				// the server is out of reach for now: try again
				e.printStackTrace();
			}
			try {
				Thread.sleep(INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private Map<String, String> credentials() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("user", user);
		params.put("password", password);
		return params;
	}

	private void fetchMessages() throws Exception {
		JSONArray list = Relay.array(Relay.call("GET", "/chat/fetch", credentials()));
		for (int i = 0; i < list.length() && running; i++) {
			JSONObject item = list.getJSONObject(i);
			final EMMessage message = new EMMessage(EMMessage.Type.valueOf(item.getString("type")));
			message.msgId = item.getString("msgId");
			message.from = item.getString("from");
			message.to = item.optString("to", user);
			message.msgTime = item.optLong("time", System.currentTimeMillis());
			message.direct = EMMessage.Direct.RECEIVE;
			message.status = EMMessage.Status.SUCCESS;
			message.unread = true;
			message.readBodyJson(item.optString("body", "{}"));
			if (manager.store.find(user, message.msgId) != null) {
				continue;
			}
			if (message.body instanceof FileMessageBody) {
				((FileMessageBody) message.body).download();
			}
			post(new Runnable() {
				@Override
				public void run() {
					manager.received(user, message);
				}
			});
		}
	}

	private void fetchAcks() throws Exception {
		JSONArray list = Relay.array(Relay.call("GET", "/chat/acks", credentials()));
		for (int i = 0; i < list.length() && running; i++) {
			JSONObject item = list.getJSONObject(i);
			final String msgId = item.getString("msgId");
			final String from = item.getString("from");
			final boolean read = "read".equals(item.optString("kind"));
			if (manager.store.find(user, msgId) == null) {
				continue;
			}
			post(new Runnable() {
				@Override
				public void run() {
					manager.acked(user, msgId, from, read);
				}
			});
		}
	}

	private void post(Runnable runnable) {
		manager.mainHandler.post(runnable);
	}
}
