package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK 2.x file transfer (outside code that no registry serves):
 * downloads a chat file over HTTP to a local path, with the given request headers, reporting
 * progress. Runs on the calling thread.
 */
public class HttpFileManager {

	public HttpFileManager(Context context) {
	}

	public void downloadFile(String remoteUrl, String localPath, String appKey,
			Map<String, String> headers, CloudOperationCallback callback) {
		File target = new File(localPath);
		File part = new File(localPath + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int code = connection.getResponseCode();
			if (code != 200) {
				connection.disconnect();
				callback.onError("HTTP " + code);
				return;
			}
			long total = connection.getContentLength();
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (total > 0) {
					callback.onProgress((int) (done * 100 / total));
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			if (!part.renameTo(target)) {
				callback.onError("cannot write " + localPath);
				return;
			}
			callback.onSuccess(localPath);
		} catch (Exception e) {
			part.delete();
			callback.onError(String.valueOf(e.getMessage()));
		}
	}
}
