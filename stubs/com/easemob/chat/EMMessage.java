package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/**
 * Stand-in for the Easemob chat SDK 2.x message (outside code that no registry serves): one chat
 * message with its body, attributes, direction, sending status and read/delivery marks. The
 * stand-in keeps messages in its own database and carries them through the server's chat relay.
 */
public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public Direct direct;
	public Status status = Status.CREATE;
	public int progress;
	public boolean isAcked;
	public boolean isDelivered;
	boolean isListened;

	String msgId;
	String from;
	String to;
	long msgTime;
	Type type;
	MessageBody body;
	JSONObject attributes = new JSONObject();
	boolean unread;

	EMMessage(Type type) {
		this.type = type;
	}

	/**
	 * A new outgoing message from the logged-in account, with a fresh id and the current time.
	 */
	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.direct = Direct.SEND;
		message.msgId = UUID.randomUUID().toString();
		message.msgTime = System.currentTimeMillis();
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** The account the message goes to. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	/** Only one-to-one chats exist here. */
	public ChatType getChatType() {
		return ChatType.Chat;
	}

	public void setAttribute(String name, String value) {
		try {
			attributes.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void setAttribute(String name, boolean value) {
		try {
			attributes.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Whether a received voice message has been played. */
	public boolean isListened() {
		return isListened;
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		return attributes.optBoolean(name, defaultValue);
	}

	/** The other side of the conversation this message belongs to. */
	String conversationName() {
		return direct == Direct.SEND ? to : from;
	}

	/** The body's fields and the attributes, as the relay carries them. */
	String bodyJson() {
		JSONObject json = new JSONObject();
		try {
			if (body != null) {
				body.write(json);
			}
			if (attributes.length() > 0) {
				json.put("attributes", attributes);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json.toString();
	}

	/** Fills body and attributes from the text that bodyJson made. */
	void readBodyJson(String text) throws JSONException {
		JSONObject json = new JSONObject(text == null || text.length() == 0 ? "{}" : text);
		body = MessageBody.read(type, json);
		attributes = new JSONObject();
		JSONObject attrs = json.optJSONObject("attributes");
		if (attrs != null) {
			for (Iterator<String> keys = attrs.keys(); keys.hasNext();) {
				String key = keys.next();
				attributes.put(key, attrs.get(key));
			}
		}
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + ", type:" + type + ", body:" + bodyJson() + "}";
	}
}
