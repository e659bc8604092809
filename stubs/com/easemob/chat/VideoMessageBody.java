package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the Easemob chat SDK 2.x video body (outside code that no registry serves): the
 * video file, the secret its download needs, and its length in seconds.
 */
public class VideoMessageBody extends FileMessageBody {
	String secret;
	int length;
	String localThumb;

	VideoMessageBody() {
	}

	/** A video to send: its file, a thumbnail file (or null), its length in seconds and size. */
	public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
		fileName = videoFile.getName();
		localUrl = videoFile.getAbsolutePath();
		this.localThumb = localThumb;
		this.length = length;
	}

	public int getLength() {
		return length;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	public String getSecret() {
		return secret;
	}

	@Override
	void write(JSONObject json) throws JSONException {
		super.write(json);
		json.put("secret", secret);
		json.put("length", length);
		json.put("thumb", localThumb);
	}
}
