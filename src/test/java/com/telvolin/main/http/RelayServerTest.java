/*
 * Checks the chat relay: a dealer's chat account, named by user id and phone joined with an
 * underscore, logs in only with the md5 of the app password, and after a queryCarSourcesByType
 * call a greeting from the official user shows up in the dealer's conversations. chatLogin turns
 * the callback-based login into a blocking call by polling its result with AppProcess.waitFor. The
 * server starts once for the class, and AppProcess.end runs after each test.
 */
package com.telvolin.main.http;

import static com.telvolin.ServerCalls.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.ServerCalls;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.model.User;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat relay the chat jobs rest on, through the chat SDK stand-in: a registered user's chat
 * account logs in with the md5 of the app password, and sendMsgToMe brings a message from the
 * official customer-service user.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static String chatLogin(String user, String password) {
        // A one-element array lets the anonymous callback write the outcome; it stays null until
        // onSuccess stores "ok" or onError stores the error message.
        final String[] result = new String[1];
        EMChatManager.getInstance().login(user, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String message) {
                result[0] = message;
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Blocks until one of the two callbacks has run; progress reports are ignored.
        AppProcess.waitFor("the chat login", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void officialUserMessageReachesTheChatAccount() throws Exception {
        HttpManager http = HttpManager.getInstance();
        String me = DealerFixture.create("孙七").useInApp().id;
        String phone = PrefStore.getPhoneNumber();
        Map<String, String> auth = ServerCalls.auth();
        // The subscription list reply holds the official user under "user"; that user's id and
        // telephone name the conversation awaited below.
        User official = User.createFromJsonObject(new JSONObject(answer(200, c -> http.loadSubscriptionList(auth, c))).getJSONObject("user"));

        // A wrong password is refused with the relay's own error text, while the md5 of 123456
        // logs in.
        assertEquals("wrong user or password", chatLogin(me + "_" + phone, CommonUtils.md5("wrong")));
        assertEquals("ok", chatLogin(me + "_" + phone, CommonUtils.md5("123456")));
        answer(200, c -> http.queryCarSourcesByType(auth, c));

        // Conversations are keyed by the peer's chat name, built the same id_telephone way as the
        // dealer's account.
        String officialChat = official.getId() + "_" + official.getTelephone();
        // The message arrives asynchronously, so the test polls until the conversation exists and
        // holds at least one message.
        AppProcess.waitFor("the official user's message", () -> {
            EMConversation conversation = EMChatManager.getInstance().getConversation(officialChat);
            return conversation != null && conversation.getMsgCount() > 0;
        });
        String text = ((TextMessageBody) EMChatManager.getInstance().getConversation(officialChat).getLastMessage().getBody()).getMessage();
        // The text is also passed as the assertion message, so a failure shows what actually
        // arrived.
        assertTrue(text, text.startsWith("孙七您好"));
        // Logs out so the chat session does not carry into the next test; the result of the logout
        // is not checked.
        EMChatManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
