// Stand-in for xUtils' HttpUtils (outside code, no registry serves it): sends the request as a
// multipart/form-data body with HttpURLConnection on a background thread and calls the callback back
// on the main thread (upload progress, then success with the body text, or failure).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.UUID;

public class HttpUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike xUtils, where send returns an HttpHandler that can cancel the request, this stub
     * returns nothing, so a started request cannot be stopped or awaited.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final int[] status = new int[1];
                    final String body = execute(method, url, params, callBack, status);
                    mainHandler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (status[0] < 300) {
                                callBack.onSuccess(new ResponseInfo<T>((T) body, status[0]));
                            } else {
                                callBack.onFailure(new HttpException(status[0], body), body);
                            }
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "HttpUtils " + url);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Only the file parts held in RequestParams go into the body, always as multipart/form-data,
     * and no onStart or onCancelled callback is ever made.
     */
    private String execute(HttpRequest.HttpMethod method, String url, RequestParams params,
                           final RequestCallBack<?> callBack, int[] status) throws IOException {
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        int count = params == null ? 0 : params.getFileCount();
        byte[][] heads = new byte[count][];
        long total = 0;
        for (int i = 0; i < count; i++) {
            File file = params.getFile(i);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            heads[i] = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + params.getFileName(i) + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(UTF8);
            total += heads[i].length + file.length() + 2;
        }
        byte[] tail = ("--" + boundary + "--\r\n").getBytes(UTF8);
        total += tail.length;

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(total);
            OutputStream out = conn.getOutputStream();
            long current = 0;
            postLoading(callBack, total, current);
            byte[] buffer = new byte[8192];
            for (int i = 0; i < count; i++) {
                out.write(heads[i]);
                current += heads[i].length;
                InputStream in = new FileInputStream(params.getFile(i));
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        postLoading(callBack, total, current);
                    }
                } finally {
                    in.close();
                }
                out.write('\r');
                out.write('\n');
                current += 2;
            }
            out.write(tail);
            out.close();
            postLoading(callBack, total, total);

            status[0] = conn.getResponseCode();
            InputStream in = status[0] < 400 ? conn.getInputStream() : conn.getErrorStream();
            return in == null ? conn.getResponseMessage() : readText(in, charsetOf(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    private void postLoading(final RequestCallBack<?> callBack, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, true);
            }
        });
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return UTF8;
    }

    private static String readText(InputStream in, Charset charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
