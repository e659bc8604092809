/*
 * Logs in one chat user, opens MainActivity and sends a text message to a second user.
 * ChatFixture's relay calls then play the other side: a fetch, and a POST to the ack path. The
 * message's isDelivered flag must flip on the fetch, and isAcked only on the ack. Both flags
 * change on other threads, so every step polls with waitFor.
 */
package com.telvolin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;

import org.json.JSONArray;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delivery and read acks of a message sent from the main screen's account mark the message. */
@RunWith(RobolectricTestRunner.class)
public class MessageAckTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void deliveryThenReadAckMarkTheSentMessage() throws Exception {
        String me = ChatFixture.loggedInUser("张三");
        String other = ChatFixture.otherUser(AppProcess.newPhone(), "赵六");
        AppProcess.launch(MainActivity.class, null);

        // sent as the chat screen sends it
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody("车还在吗"));
        // setReceipt names the recipient, here the other user.
        message.setReceipt(other);
        // The callback bodies stay empty; the test watches message.status instead.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        AppProcess.waitFor("the send", () -> message.status == EMMessage.Status.SUCCESS);
        // Sent but not delivered yet, since the other side has not fetched.
        assertFalse(message.isDelivered);

        // the other dealer's phone fetches it, then reads it
        JSONArray fetched = ChatFixture.relayFetch(other);
        // The fetch must return this message first; this fetch is what triggers the delivery ack.
        assertEquals(message.getMsgId(), fetched.getJSONObject(0).getString("msgId"));
        AppProcess.waitFor("the delivery ack", () -> message.isDelivered);
        // Delivery alone must not mark the message as read.
        assertFalse(message.isAcked);
        ChatFixture.relay("POST", "/chat/ack", other, "to", me, "msgId", message.getMsgId());
        // marked by the main screen's MessageAckReceiver, which ends the broadcast
        AppProcess.waitFor("the read ack", () -> message.isAcked);
    }
}
