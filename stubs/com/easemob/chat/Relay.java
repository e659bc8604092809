package com.easemob.chat;

import com.telvolin.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Part of the stand-in for the Easemob chat SDK 2.x (outside code that no registry serves): there
 * is no chat server, so the stand-in talks to the chat relay of the app's own server, found under
 * ApiUrls.baseUrl at the time of each call (/chat/login, /chat/send, /chat/fetch, /chat/ack,
 * /chat/acks; a message's file goes to the server's /upload/uploadImg). Answers come in the app's
 * envelope {"responseHeader":{"status":..},"response":..}.
 */
final class Relay {

	/** A relay answer whose status was not 200. */
	static final class RelayException extends Exception {
		final int status;

		RelayException(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private Relay() {
	}

	/**
	 * Calls path with params (query string for GET, form body for POST) and returns the response
	 * part of the envelope.
	 */
	static Object call(String method, String path, Map<String, String> params)
			throws IOException, RelayException {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		boolean post = "POST".equals(method);
		String url = ApiUrls.baseUrl + path + (post ? "" : "?" + query);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod(method);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			return answer(connection);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Uploads a message's file to the server as the app uploads its pictures (POST
	 * /upload/uploadImg, multipart files[]) and returns the address the other side fetches it from.
	 */
	static String upload(File file) throws IOException, RelayException {
		String boundary = "----chat" + System.nanoTime();
		HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + "/upload/uploadImg")
				.openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.close();
			return array(answer(connection)).getString(0);
		} catch (org.json.JSONException e) {
			throw new IOException("no address for " + file.getName());
		} finally {
			connection.disconnect();
		}
	}

	/** The response part of the envelope the connection answered with. */
	private static Object answer(HttpURLConnection connection) throws IOException, RelayException {
		int code = connection.getResponseCode();
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		String text = in == null ? "" : read(in);
		if (code != 200) {
			throw new RelayException(code, "HTTP " + code + " " + text);
		}
		try {
			JSONObject envelope = new JSONObject(text);
			int status = envelope.getJSONObject("responseHeader").getInt("status");
			Object response = envelope.opt("response");
			if (status != 200) {
				throw new RelayException(status, String.valueOf(response));
			}
			return response;
		} catch (org.json.JSONException e) {
			throw new IOException("bad relay answer: " + text);
		}
	}

	/** The response as a JSON array, whether it came as an array or as its text. */
	static JSONArray array(Object response) throws IOException {
		if (response instanceof JSONArray) {
			return (JSONArray) response;
		}
		if (response == null || response == JSONObject.NULL || "".equals(response)) {
			return new JSONArray();
		}
		try {
			return new JSONArray(response.toString());
		} catch (org.json.JSONException e) {
			throw new IOException("not a list: " + response);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
