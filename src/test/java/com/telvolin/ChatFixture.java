package com.telvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;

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
        String url = ApiUrls.SEND_MESSAGE_TO_ME_URL + "?"
                + CommonUtils.encodeQueryString(ServerCalls.auth("content", content), "UTF-8");
        ServerCalls.send((ok, error) -> (Request<?>) new StringRequest(Request.Method.GET, url, ok, error));
    }

    /** What the other device sends or asks through the chat relay; returns the response part. */
    public static Object relay(String method, String path, String user, String... more) throws Exception {
        Map<String, String> params = ServerCalls.form("user", user, "password", CommonUtils.md5("abc123"));
        params.putAll(ServerCalls.form(more));
        JSONObject envelope = ServerCalls.raw(method, ApiUrls.baseUrl + path, params);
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
