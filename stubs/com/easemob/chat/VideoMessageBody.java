package com.easemob.chat;

import com.easemob.util.PathUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Easemob chat SDK 2.x video body (outside code that no registry serves): the
 * video file, the secret its download needs, its length in seconds and its size in bytes. Its thumbnail travels with
 * it (thumbnailUrl) and is fetched on receipt; the video itself is fetched when it is played.
 */
public class VideoMessageBody extends FileMessageBody {
	String secret;
	int length;
	long fileLength;
	String localThumb;
	String thumbnailUrl;

	VideoMessageBody() {
	}

	/** A video to send: its file, a thumbnail file (or null), its length in seconds and size. */
	public VideoMessageBody(File videoFile, String localThumb, int length, long fileLength) {
		fileName = videoFile.getName();
		localUrl = videoFile.getAbsolutePath();
		this.localThumb = localThumb;
		this.length = length;
		this.fileLength = fileLength;
	}

	public int getLength() {
		return length;
	}

	public long getVideoFileLength() {
		return fileLength;
	}

	public String getLocalThumb() {
		return localThumb;
	}

	public String getSecret() {
		return secret;
	}

	@Override
	void upload() throws IOException, Relay.RelayException {
		super.upload();
		if (thumbnailUrl == null && localThumb != null && new File(localThumb).exists()) {
			thumbnailUrl = Relay.upload(new File(localThumb));
		}
	}

	/** The thumbnail is fetched now; the video's own path is where the player fetches it to. */
	@Override
	void download() {
		if (remoteUrl != null) {
			localUrl = new File(PathUtil.getInstance().getVideoPath(),
					remoteUrl.substring(remoteUrl.lastIndexOf('/') + 1)).getAbsolutePath();
		}
		localThumb = thumbnailUrl == null ? null : fetch(thumbnailUrl, PathUtil.getInstance().getImagePath(), "th");
	}

	@Override
	void write(JSONObject json) throws JSONException {
		super.write(json);
		json.put("secret", secret);
		json.put("length", length);
		json.put("fileLength", fileLength);
		json.put("thumb", localThumb);
		json.put("thumbnailUrl", thumbnailUrl);
	}
}
