package com.telvolin.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telvolin.common.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * ImageUploader sends the picked file as a multipart POST (field files[]) through the xUtils
 * replacement and takes the image URL from the server's answer. A tiny server in this JVM takes the
 * upload; the proxy setting routes the app's upload host to it, so it needs no fixed port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUploaderTest {

    @Test
    public void uploadsFileAndTakesUrlFromAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(app); // as the application does; ApiUrls reads a preference
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        final String[] contentType = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload/uploadImg", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                contentType[0] = exchange.getRequestHeaders().getFirst("Content-Type");
                copy(exchange.getRequestBody(), received);
                byte[] answer = "{\"responseHeader\":{\"status\":200,\"version\":\"1\"},\"response\":[\"http://www.carapp.example/img/1.jpg\"]}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector original = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            File file = new File(app.getCacheDir(), "car.jpg");
            byte[] content = new byte[20000];
            for (int i = 0; i < content.length; i++) {
                content[i] = (byte) i;
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(content);
            out.close();
            ImageItem item = new ImageItem();
            item.setFile(file);
            Vector<ImageItem> images = new Vector<ImageItem>();
            images.add(item);
            final int[] lastPercent = {-1};
            final Vector<ImageItem> done = new Vector<ImageItem>();
            new ImageUploader(images, null, new UploadListener<ImageItem>() {
                @Override
                public void onProgress(ImageItem item, int percent) {
                    lastPercent[0] = percent;
                }

                @Override
                public void onComplete(Vector<ImageItem> uploaded, Vector<ImageItem> failed) {
                    done.addAll(uploaded);
                    assertTrue(failed.isEmpty());
                }
            }).start();
            long deadline = System.currentTimeMillis() + 10000;
            while (done.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(1, done.size());
            assertEquals("http://www.carapp.example/img/1.jpg", item.getUrl());
            assertEquals(100, lastPercent[0]);
            assertTrue(contentType[0].startsWith("multipart/form-data; boundary="));
            String body = new String(received.toByteArray(), "ISO-8859-1");
            assertTrue(body.contains("name=\"files[]\"; filename=\"car.jpg\""));
            assertTrue(body.contains(new String(content, "ISO-8859-1")));
        } finally {
            ProxySelector.setDefault(original);
            server.stop(0);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
