package com.telvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the tests of the server's endpoint groups: calls through the app's own
 * HttpManager and Volley requests, waiting on the main looper for the answer.
 */
public final class ServerCalls {

    private static RequestQueue queue;

    private ServerCalls() {
    }

    /** What a ResponseCallback got. */
    public static final class Reply implements ResponseCallback {
        public TelvolinHttpResponse response;
        public HttpError error;

        @Override
        public void onSuccess(TelvolinHttpResponse response) {
            this.response = response;
        }

        @Override
        public void onError(HttpError error) {
            this.error = error;
        }
    }

    /** Runs an HttpManager call and waits for its callback. */
    public static Reply call(Consumer<ResponseCallback> request) {
        Reply reply = new Reply();
        request.accept(reply);
        AppProcess.waitFor("the server's answer", () -> reply.response != null || reply.error != null);
        return reply;
    }

    /** Runs an HttpManager call that must succeed with this status; returns the response text. */
    public static String answer(int status, Consumer<ResponseCallback> request) {
        Reply reply = call(request);
        assertNotNull("no answer: " + (reply.error == null ? null : reply.error.volleyError), reply.response);
        assertEquals(reply.response.response, status, reply.response.responseHeader.code);
        return reply.response.response;
    }

    /** Sends one of the app's Volley requests on a queue made the app's way; returns the envelope. */
    public static JSONObject send(BiFunction<Response.Listener<String>, Response.ErrorListener, Request<?>> build) {
        if (queue == null) {
            queue = ImageManager.createDefaultQueue(RuntimeEnvironment.getApplication());
        }
        String[] body = new String[1];
        Object[] error = new Object[1];
        queue.add(build.apply(text -> body[0] = text, e -> error[0] = e));
        AppProcess.waitFor("the server's answer", () -> body[0] != null || error[0] != null);
        assertNotNull("request failed: " + error[0], body[0]);
        try {
            return new JSONObject(body[0]);
        } catch (JSONException e) {
            throw new AssertionError(body[0], e);
        }
    }

    /** A call straight to the server, not through the app: GET with a query or a form POST; the whole answer. */
    public static JSONObject raw(String method, String url, Map<String, String> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        boolean post = method.equals("POST");
        HttpURLConnection c = (HttpURLConnection) new URL(url + (post ? "" : "?" + query)).openConnection();
        c.setRequestMethod(method);
        if (post) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        return new JSONObject(read(c));
    }

    /** The text of a server's answer, an error's too. */
    public static String read(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            data.write(buffer, 0, n);
        }
        in.close();
        return data.toString("UTF-8");
    }

    /** These parameters, in this order. */
    public static Map<String, String> form(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** telephone and token of the logged-in user, then these parameters. */
    public static Map<String, String> auth(String... more) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        for (int i = 0; i < more.length; i += 2) {
            params.put(more[i], more[i + 1]);
        }
        return params;
    }

    /** Logs in through HttpManager and saves the login as LoginActivity does; returns the token. */
    public static String login(String phone, String password) {
        String token = answer(200, c -> HttpManager.getInstance().login(phone, password, c));
        PrefStore.setPhoneNumber(phone);
        PrefStore.setLoginToken(token);
        return token;
    }
}
