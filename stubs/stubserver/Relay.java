/*
 * Keeps chat accounts, queued messages and pending acks in memory, with every access synchronized
 * on the instance. Each handle call needs a user and password that match a stored account, else it
 * answers a 405 refusal; the push account gets a random password. A fetch hands over each message
 * once, marks it fetched and queues a "delivered" ack for its sender. /chat/acks returns each ack
 * to its sender once and removes it, and unknown paths give null.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the replacement for the app's server (it stands in for the app's HTTP server, and here
 * for the chat service behind the chat SDK stand-in): the chat relay of /tmp/gen/RELAY.md. Chat
 * accounts are "userId_telephone" with the lower-case hex md5 of the app password; messages wait
 * until their addressee fetches them, and the senders get delivered/read acks.
 */
final class Relay {

	static final String PUSH_ACCOUNT = "telvolin_push";

	private static final class Message {
		String msgId, from, to, type, body;
		long time;
		boolean fetched;
	}

	private static final class Ack {
		String msgId, from, kind, sender;
	}

	private final Map<String, String> accounts = new HashMap<String, String>();
	private final List<Message> messages = new ArrayList<Message>();
	private final List<Ack> acks = new ArrayList<Ack>();

	Relay() {
		accounts.put(PUSH_ACCOUNT, md5(UUID.randomUUID().toString()));
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	synchronized void setAccount(String user, String passwordMd5) {
		accounts.put(user, passwordMd5);
	}

	/** A message sent by the server itself (sendMsgToMe, subscription pushes). */
	synchronized void queue(String from, String to, String type, String body) {
		Message m = new Message();
		m.msgId = "srv" + UUID.randomUUID().toString().replace("-", "");
		m.from = from;
		m.to = to;
		m.type = type;
		m.body = body;
		m.time = System.currentTimeMillis();
		messages.add(m);
	}

	synchronized Api.Answer handle(String path, Map<String, String> p) {
		String user = p.get("user");
		String password = p.get("password");
		if (user == null || password == null || !password.equals(accounts.get(user))) {
			return Api.refuse(405, "wrong user or password");
		}
		switch (path) {
		case "/chat/login":
			return Api.ok("");
		case "/chat/send": {
			Message m = new Message();
			m.msgId = p.get("msgId");
			m.from = user;
			m.to = p.get("to");
			m.type = p.get("type");
			m.body = p.get("body");
			try {
				m.time = Long.parseLong(p.get("time"));
			} catch (NumberFormatException e) {
				m.time = System.currentTimeMillis();
			}
			messages.add(m);
			return Api.ok("");
		}
		case "/chat/fetch": {
			List<Object> list = new ArrayList<Object>();
			for (Message m : messages) {
				if (!m.fetched && user.equals(m.to)) {
					m.fetched = true;
					list.add(Json.obj("msgId", m.msgId, "from", m.from, "to", m.to, "type", m.type,
							"time", m.time, "body", m.body));
					ack(m.msgId, user, "delivered", m.from);
				}
			}
			return Api.ok(list);
		}
		case "/chat/ack":
			ack(p.get("msgId"), user, "read", p.get("to"));
			return Api.ok("");
		case "/chat/acks": {
			List<Object> list = new ArrayList<Object>();
			for (Iterator<Ack> it = acks.iterator(); it.hasNext();) {
				Ack a = it.next();
				if (user.equals(a.sender)) {
					list.add(Json.obj("msgId", a.msgId, "from", a.from, "kind", a.kind));
					it.remove();
				}
			}
			return Api.ok(list);
		}
		default:
			return null;
		}
	}

	private void ack(String msgId, String from, String kind, String sender) {
		Ack a = new Ack();
		a.msgId = msgId;
		a.from = from;
		a.kind = kind;
		a.sender = sender;
		acks.add(a);
	}
}
