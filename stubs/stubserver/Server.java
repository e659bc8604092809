/*
 * Starts at most one com.sun HttpServer per JVM on stubserver.port (default 80), running on daemon
 * threads, so it never keeps the JVM alive by itself. handle merges the query string with the
 * body, read either as multipart or as url-encoded text, into one params map, where a body field
 * overwrites a query field of the same key. It then dispatches by path to the geocoder, to
 * in-memory upload storage and serving, to the relay after api.review(), or to Api; any other path
 * gets a 404. Api answers go out wrapped as {responseHeader:{status, version}, response}, and a
 * RuntimeException becomes a 500. The static admin methods reach the running instance's Api and
 * throw until start() has run. The stored files and their counter are shared across request
 * threads and guarded by locking files.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Part of the replacement for the app's server (it stands in for the app's HTTP server, which
 * cannot be had here): the HTTP side. One instance per JVM, always loaded by the system class
 * loader (StubServer reaches it from any class loader, e.g. a Robolectric sandbox). It listens on
 * all local addresses, port 80 (system property stubserver.port), and answers by path whatever the
 * host name: /api/... (Api), /chat/... (Relay), /upload/uploadImg and the uploaded files,
 * /geocoder (Geocoder).
 */
public final class Server implements HttpHandler {

	private static Server instance;

	private final Api api = new Api();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int nextFile = 1;

	private Server() {
	}

	public static synchronized void start() throws IOException {
		if (instance != null) {
			return;
		}
		Server server = new Server();
		int port = Integer.getInteger("stubserver.port", 80);
		HttpServer http = HttpServer.create(new InetSocketAddress(port), 50);
		http.createContext("/", server);
		ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "stubserver");
				thread.setDaemon(true);
				return thread;
			}
		});
		http.setExecutor(executor);
		http.start();
		instance = server;
		System.out.println("[stubserver] listening on port " + port + ", assets " + Catalog.assetsDir().getAbsolutePath());
	}

	private static Api api() {
		if (instance == null) {
			throw new IllegalStateException("StubServer.start() first");
		}
		return instance.api;
	}

	// ---------------------------------------------------------------- admin (see StubServer)

	public static String createUser(String telephone, String password, String realName) {
		return String.valueOf(api().createUser(telephone, password, realName).id);
	}

	public static String lastSmsCode(String telephone) {
		return api().lastSmsCode(telephone);
	}

	public static boolean setCarStatus(String id, String status) {
		return api().setCarStatus(Long.parseLong(id), status);
	}

	public static void addPopShow(String txt, String picUrl) {
		api().addPopShow(txt, picUrl);
	}

	// ---------------------------------------------------------------- HTTP

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			List<byte[]> uploads = new ArrayList<byte[]>();
			List<String> names = new ArrayList<String>();
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type, params, uploads, names);
			} else if (body.length > 0) {
				parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
			}
			if (path.equals("/geocoder")) {
				send(exchange, 200, "application/json; charset=UTF-8",
						Json.write(Geocoder.reverse(String.valueOf(params.get("location")))).getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (path.equals("/upload/uploadImg")) {
				String host = exchange.getRequestHeaders().getFirst("Host");
				envelope(exchange, Api.ok(store(host, uploads, names)));
				return;
			}
			if (path.startsWith("/upload/files/")) {
				byte[] data;
				synchronized (files) {
					data = files.get(path.substring("/upload/files/".length()));
				}
				if (data == null) {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, path.contains(".png") ? "image/png" : "image/jpeg", data);
				}
				return;
			}
			Api.Answer answer = null;
			if (path.startsWith("/chat/")) {
				api.review(); // a review that ends now pushes to the subscribers before they fetch
				answer = api.relay.handle(path, params);
			} else if (path.startsWith("/api/")) {
				answer = api.handle(path, params);
			}
			if (answer == null) {
				send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
			} else {
				envelope(exchange, answer);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void envelope(HttpExchange exchange, Api.Answer answer) throws IOException {
		String json = Json.write(Json.obj("responseHeader", Json.obj("status", answer.status, "version", "1.0"),
				"response", answer.response));
		send(exchange, answer.httpCode, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	/** Keeps each upload and its thumbnail; answers their URLs on the host the upload came to. */
	private List<Object> store(String host, List<byte[]> uploads, List<String> names) {
		List<Object> urls = new ArrayList<Object>();
		for (int i = 0; i < uploads.size(); i++) {
			String original = names.get(i).toLowerCase();
			// a picture keeps .png/.jpg; a chat's voice or video file keeps its own kind
			String ext = original.matches(".*\\.[a-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')) : ".jpg";
			String name;
			synchronized (files) {
				name = (nextFile++) + "-" + System.currentTimeMillis() + ext;
				files.put(name, uploads.get(i));
				files.put(name + ".thumb", thumbnail(uploads.get(i), ext));
			}
			urls.add("http://" + host + "/upload/files/" + name);
		}
		return urls;
	}

	/** The image scaled to at most 200 px a side; data that is no image stays as it is. */
	private static byte[] thumbnail(byte[] data, String ext) {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				return data;
			}
			double scale = Math.min(1.0, 200.0 / Math.max(image.getWidth(), image.getHeight()));
			int w = Math.max(1, (int) (image.getWidth() * scale));
			int h = Math.max(1, (int) (image.getHeight() * scale));
			BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			small.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(small, ext.equals(".png") ? "png" : "jpg", out);
			return out.toByteArray();
		} catch (IOException | RuntimeException e) {
			return data;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseUrlEncoded(String text, Map<String, String> params) throws UnsupportedEncodingException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			params.put(key, value);
		}
	}

	/** Form fields go to params; file parts (those with a filename) to uploads and names. */
	private static void parseMultipart(byte[] body, String type, Map<String, String> params, List<byte[]> uploads,
			List<String> names) {
		String boundary = null;
		for (String part : type.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int dataStart = headerEnd + 4;
			int dataEnd = next - 2; // CRLF before the next delimiter
			byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
			System.arraycopy(body, dataStart, data, 0, data.length);
			String name = attribute(headers, "name");
			String filename = attribute(headers, "filename");
			if (filename != null) {
				uploads.add(data);
				names.add(filename);
			} else if (name != null) {
				params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String headers, String key) {
		String marker = " " + key + "=\"";
		int i = headers.indexOf(marker);
		if (i < 0) {
			marker = ";" + key + "=\"";
			i = headers.indexOf(marker);
		}
		if (i < 0) {
			return null;
		}
		int start = i + marker.length();
		return headers.substring(start, headers.indexOf('"', start));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
