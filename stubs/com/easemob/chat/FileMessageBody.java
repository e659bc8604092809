package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Easemob chat SDK 2.x file body (outside code that no registry serves): what
 * image, voice, video and file bodies share, a file name with its local path and remote address.
 */
public abstract class FileMessageBody extends MessageBody {
	String fileName;
	String localUrl;
	String remoteUrl;

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	@Override
	void write(JSONObject json) throws JSONException {
		json.put("filename", fileName);
		json.put("localUrl", localUrl);
		json.put("remoteUrl", remoteUrl);
	}

	static <T extends FileMessageBody> T read(T body, JSONObject json) {
		body.fileName = json.optString("filename", null);
		body.localUrl = json.optString("localUrl", null);
		body.remoteUrl = json.optString("remoteUrl", null);
		return body;
	}
}
