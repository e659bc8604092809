package com.telvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Test support for the chat tests: a user logged in through the app's login screen (which logs
 * the chat account in too), messages from the official account (sendMsgToMe), and a second chat
 * account on another device, which talks to the relay directly.
 */
public final class ChatFixture {

    private ChatFixture() {
    }

    /** A new user with password abc123, logged in through LoginActivity; returns the chat name. */
    public static String loggedInUser(String name) {
        String phone = AppProcess.newPhone();
        String id = StubServer.createUser(phone, "abc123", name);
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.launch(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("extra_phone_number", phone)
                .putExtra("extra_password", "abc123"));
        // logged in, and the chat name and password stored by the app's login callback
        AppProcess.waitFor("the chat login", () -> ChatHelper.getInstance().isLoggedIn()
                && ChatHelper.getInstance().getChatSession().getPassword() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login opened
        }
        return id + "_" + phone;
    }

    /** Another user's chat account (password abc123), used from "another device". */
    public static String otherUser(String phone, String name) {
        return StubServer.createUser(phone, "abc123", name) + "_" + phone;
    }

    /** The official account sends the logged-in user this text (the app's sendMsgToMe). */
    public static void sendMsgToMe(String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("content", content);
        String url = ApiUrls.SEND_MESSAGE_TO_ME_URL + "?" + CommonUtils.encodeQueryString(params, "UTF-8");
        ServerCalls.send((ok, error) -> (Request<?>) new StringRequest(Request.Method.GET, url, ok, error));
    }

    /** What the other device sends or asks through the chat relay; returns the response part. */
    public static Object relay(String method, String path, String user, String... more) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("user", user);
        params.put("password", CommonUtils.md5("abc123"));
        for (int i = 0; i < more.length; i += 2) {
            params.put(more[i], more[i + 1]);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        boolean post = method.equals("POST");
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + path + (post ? "" : "?" + query)).openConnection();
        c.setRequestMethod(method);
        if (post) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONObject envelope = new JSONObject(bytes.toString("UTF-8"));
        if (envelope.getJSONObject("responseHeader").getInt("status") != 200) {
            throw new AssertionError(envelope.toString());
        }
        return envelope.opt("response");
    }

    /** The other device sends a text message to the chat account to. */
    public static void relaySendText(String from, String to, String text) throws Exception {
        relay("POST", "/chat/send", from, "to", to, "msgId", "m" + System.nanoTime(), "type", "TXT",
                "time", String.valueOf(System.currentTimeMillis()),
                "body", new JSONObject().put("msg", text).toString());
    }

    /** The other device fetches its new messages. */
    public static JSONArray relayFetch(String user) throws Exception {
        Object response = relay("GET", "/chat/fetch", user);
        return response instanceof JSONArray ? (JSONArray) response : new JSONArray(String.valueOf(response));
    }
}
