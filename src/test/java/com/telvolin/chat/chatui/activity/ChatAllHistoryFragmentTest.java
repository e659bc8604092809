/*
 * Tests the Chats tab of MainActivity against the local server. chatsTab seeds two conversations:
 * a relay message from another user, then one from the official account. It waits after each until
 * ChatHelper reports it, which fixes which conversation is newer. It then opens MainActivity on
 * tab 2 and waits until both rows show names, since names are filled in asynchronously. The first
 * test also publishes a BUY forum post and gives the other user a name and an avatar before
 * checking the header and rows. The second test checks that a tap opens the chat and that a long
 * press deletes the conversation.
 */
package com.telvolin.chat.chatui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.easemob.chat.EMChatManager;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.bbs.BBSMainActivity;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.MainActivity;
import com.telvolin.main.model.User;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Chats tab: the forum header and the conversations; a tap opens the chat, a long press deletes. */
@RunWith(RobolectricTestRunner.class)
public class ChatAllHistoryFragmentTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /** Two conversations: the other dealer's (older, with a smiley), then the official account's. */
    private static ChatAllHistoryFragment chatsTab(String me, String other) throws Exception {
        ChatFixture.relaySendText(other, me, "[微笑]车还在吗");
        // Waiting before the second message ensures the other user's conversation is the older
        // one.
        AppProcess.waitFor("the first message", () -> ChatHelper.getConversations(false, true).size() == 1);
        ChatFixture.sendMsgToMe("欢迎使用");
        AppProcess.waitFor("the second message", () -> ChatHelper.getConversations(false, true).size() == 2);
        MainActivity main = AppProcess.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_selected_tab", 2));
        // The fragment is found by type; get() throws if the tab did not create it.
        ChatAllHistoryFragment chats = (ChatAllHistoryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChatAllHistoryFragment).findFirst().get();
        ListView list = (ListView) chats.getView().findViewById(R.id.list);
        AppProcess.waitFor("both rows with names", () -> list.getChildCount() == 2
                && ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().length() > 0
                && ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().length() > 0);
        return chats;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConversationsNewestFirstUnderTheForumHeader() throws Exception {
        String me = ChatFixture.loggedInUser("张三");
        // The BUY post feeds the forum header's right title checked below.
        Map<String, String> buy = ServerCalls.auth("type", "BUY", "provinceId", "110000", "cityId", "110100",
                "content", "求购一台雅阁");
        // getParams is overridden, so the auth map goes out as the POST form body.
        ServerCalls.send((ok, error) -> new StringRequest(Request.Method.POST, ApiUrls.SAVE_POST_URL, ok, error) {
            @Override
            protected Map<String, String> getParams() {
                return buy;
            }
        });
        String otherPhone = AppProcess.newPhone();
        String other = ChatFixture.otherUser(otherPhone, "赵六");
        String avatar = DealerFixture.upload(0);
        // The other user logs in with its own phone to get a token, then saves the real name and
        // avatar the row should show.
        String token = ServerCalls.raw("POST", ApiUrls.buildApiUrl("/api/user/login"),
                ServerCalls.form("telephone", otherPhone, "password", "abc123")).getString("response");
        ServerCalls.raw("POST", ApiUrls.SAVE_USER_URL, ServerCalls.form("telephone", otherPhone, "token", token,
                "realName", "赵六", "avatarUrl", avatar));
        ChatAllHistoryFragment chats = chatsTab(me, other);
        ListView list = (ListView) chats.getView().findViewById(R.id.list);
        // The header's views are looked up in the fragment's whole view.
        View header = chats.getView();
        // the row's avatar is the whole address
        assertEquals("赵六_" + avatar, UserDatabase.getInstance(chats.getActivity()).getUserInfo(other));

        // The forum header fills in asynchronously.
        AppProcess.waitFor("the forum header", () -> text(header, R.id.tv_right_title).length() > 0);
        // The regex requires a count of at least 1, so 0 fails; the text is also the failure
        // message.
        assertTrue(text(header, R.id.tv_left_title), text(header, R.id.tv_left_title).matches(".*今日新帖[1-9]\\d*条"));
        // A BUY post is shown with the [求购] prefix before its content.
        assertEquals("[求购] 求购一台雅阁", text(header, R.id.tv_right_title));

        View newest = list.getChildAt(0);
        View older = list.getChildAt(1);
        // Newest first: the official greeting comes before the other user's older message.
        assertEquals("欢迎使用", text(newest, R.id.message));
        assertEquals("赵六", text(older, R.id.name));
        assertEquals("1", text(older, R.id.unread_msg_number));
        assertEquals(View.VISIBLE, older.findViewById(R.id.unread_msg_number).getVisibility());
        assertFalse(text(older, R.id.time).isEmpty());
        // The state icon stays hidden on a conversation whose last message was received.
        assertEquals(View.GONE, older.findViewById(R.id.msg_state).getVisibility());
        // the smiley's code is drawn as its picture
        Spanned digest = (Spanned) ((TextView) older.findViewById(R.id.message)).getText();
        assertEquals(1, digest.getSpans(0, digest.length(), ImageSpan.class).length);

        // The header's trade area opens the forum; the start is recorded on the application's
        // shadow.
        header.findViewById(R.id.ll_trade).performClick();
        assertEquals(BBSMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOpensTheChatAndALongPressDeletesTheConversation() throws Exception {
        String me = ChatFixture.loggedInUser("张三");
        String phone = AppProcess.newPhone();
        String other = ChatFixture.otherUser(phone, "赵六");
        ChatAllHistoryFragment chats = chatsTab(me, other);
        ListView list = (ListView) chats.getView().findViewById(R.id.list);

        // Row 1 is the other user's conversation, the older of the two.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        User user = (User) chat.getSerializableExtra("extra_user");
        // The user id is the chat id's part before '_'.
        assertEquals(other.split("_")[0], user.getId());
        assertEquals(phone, user.getTelephone());
        assertEquals("赵六", user.getRealName());

        // Calling onCreateContextMenu directly for row 1 stands in for the long press and shows
        // the confirm dialog.
        chats.onCreateContextMenu(null, list, new AdapterView.AdapterContextMenuInfo(list.getChildAt(1), 1, 1));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该聊天吗?", ((TextView) confirm.findViewById(R.id.tv_input_tape)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Deletion finishes asynchronously; the adapter drops to the official conversation alone.
        AppProcess.waitFor("the list without it", () -> list.getAdapter().getCount() == 1);
        assertFalse(EMChatManager.getInstance().getAllConversations().containsKey(other));
        assertFalse(confirm.isShowing());
    }
}
