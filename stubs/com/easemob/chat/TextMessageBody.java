package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob chat SDK 2.x text body (outside code that no registry serves).
 */
public class TextMessageBody extends MessageBody {
	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	void write(JSONObject json) throws JSONException {
		json.put("msg", message);
	}
}
