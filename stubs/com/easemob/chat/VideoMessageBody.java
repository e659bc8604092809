package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob chat SDK 2.x video body (outside code that no registry serves): the
 * video file, the secret its download needs, and its length in seconds.
 */
public class VideoMessageBody extends FileMessageBody {
	String secret;
	int length;

	VideoMessageBody() {
	}

	public String getSecret() {
		return secret;
	}

	@Override
	void write(JSONObject json) throws JSONException {
		super.write(json);
		json.put("secret", secret);
		json.put("length", length);
	}
}
