package com.easemob.chat;

import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Easemob chat SDK 2.x file body (outside code that no registry serves): what
 * image, voice, video and file bodies share, a file name with its local path and remote address.
 * Sending uploads the file to the server (remoteUrl); on receipt it is fetched into this device's
 * folder for its kind (localUrl).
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

	/** Before sending: the file goes to the server, once, so that the other side can fetch it. */
	void upload() throws IOException, Relay.RelayException {
		if (remoteUrl == null && localUrl != null) {
			remoteUrl = Relay.upload(new File(localUrl));
		}
	}

	/** The folder a received file of this kind is kept in; null: it stays on the server. */
	File localFolder() {
		return null;
	}

	/** On receipt (off the UI thread): the file is fetched into this device's folder. */
	void download() {
		File folder = localFolder();
		if (remoteUrl != null && folder != null) {
			localUrl = fetch(remoteUrl, folder, "");
		}
	}

	/** Fetches url into folder (under prefix + the name it has on the server); the local path. */
	static String fetch(String url, File folder, String prefix) {
		String path = new File(folder, prefix + url.substring(url.lastIndexOf('/') + 1)).getAbsolutePath();
		new HttpFileManager(null).downloadFile(url, path, null, null, new CloudOperationCallback() {
			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onError(String message) {
				System.err.println("chat file not fetched: " + message);
			}

			@Override
			public void onProgress(int progress) {
			}
		});
		return path;
	}

	static <T extends FileMessageBody> T read(T body, JSONObject json) {
		body.fileName = json.optString("filename", null);
		body.localUrl = json.optString("localUrl", null);
		body.remoteUrl = json.optString("remoteUrl", null);
		return body;
	}
}
