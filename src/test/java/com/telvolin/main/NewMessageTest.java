/*
 * Delivers chat messages and subscription pushes to a logged-in user, with MainActivity showing or
 * not. It checks where each one surfaces: a row in the chats fragment's list, a notification with
 * its opening intent, or a RefreshFollowsEvent on BusHolder.mainBus. notifications() reads the
 * shadow of the system NotificationManager, which counts every notification posted during the
 * test. A last test turns off the push checkbox in SettingsActivity and expects no notification.
 */
package com.telvolin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.squareup.otto.Subscribe;
import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.ChatFixture;
import com.telvolin.CheckMessageService;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.SettingsActivity;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.http.HttpManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A chat message arriving while the app runs: on the main screen, and away from it. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        // One test sets this server property; clearing it here keeps it from reaching later tests.
        System.clearProperty("stubserver.reviewSeconds");
        AppProcess.end();
    }

    /**
     * Looked up on each call, so the polled size always reflects the latest posts.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void onTheMainScreenTheChatsTabShowsItAndNoNotification() {
        ChatFixture.loggedInUser("张三");
        MainActivity main = AppProcess.launch(MainActivity.class, null);
        ChatFixture.sendMsgToMe("您好，欢迎使用");

        ListView list = (ListView) main.chatFragment.getView().findViewById(R.id.list);
        // The row is ready only when the adapter has one item, the sender is known in
        // UserDatabase, the list has laid out one child, and that child's name is filled in. The
        // name is filled later than the message text.
        AppProcess.waitFor("the chats tab's row", () -> list.getAdapter().getCount() == 1
                && UserDatabase.getInstance(main).hasUser(ChatHelper.getConversations(false, true).get(0).getUserName())
                && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().length() > 0);
        EMConversation official = ChatHelper.getConversations(false, true).get(0);
        // UserDatabase keeps user info as an underscore-joined string whose first part is the
        // shown name; for example, "Name_13800000000" splits to "Name".
        String name = UserDatabase.getInstance(main).getUserInfo(official.getUserName()).split("_")[0];
        assertEquals(name, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("您好，欢迎使用", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText().toString());
        // One received message gives an unread count of "1".
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.unread_msg_number)).getText().toString());
        // the main screen's receiver took the broadcast: no notification
        assertEquals(0, notifications().size());
    }

    @Test
    public void awayFromTheMainScreenANotificationOpensTheChatsTab() {
        ChatFixture.loggedInUser("李四");
        // No activity is launched, so the message takes the path that posts a notification.
        ChatFixture.sendMsgToMe("你好[微笑]");

        AppProcess.waitFor("the notification", () -> notifications().size() == 1);
        Notification notification = notifications().getAllNotifications().get(0);
        String sender = ChatHelper.getConversations(false, true).get(0).getUserName();
        String name = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(sender).split("_")[0];
        // The ticker is the sender's name and the message, with the message's bracketed code
        // replaced by a different bracketed placeholder.
        assertEquals(name + ": 你好[表情]", notification.tickerText.toString());
        assertEquals("有客户给您发来一条新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("示例应用", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.defaults & Notification.DEFAULT_SOUND) != 0);
        // The notification opens the main action with tab 2 selected, the chats tab.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.telvolin.action.MAIN", open.getAction());
        assertEquals(2, open.getIntExtra("extra_selected_tab", 0));
    }

    /** Otto subscriber: the follows' refresh. */
    public static class FollowsRefreshed {
        int count;

        @Subscribe
        public void onRefresh(RefreshFollowsEvent event) {
            count++;
        }
    }

    @Test
    public void aSubscriptionPushOpensTheFollowsTabOrOnTheMainScreenRefreshesThem() throws Exception {
        // no car that another test left in review goes on sale here and pushes as well
        System.setProperty("stubserver.reviewSeconds", "-1");
        ChatFixture.loggedInUser("赵六");
        // Subscribes to the brand and series that the dealer's sale below matches, so the sale
        // produces a push.
        Map<String, String> filters = ServerCalls.auth("brand", "奥迪", "series", "奥迪A4L");
        ServerCalls.answer(200, c -> HttpManager.getInstance().addSubscription(filters, c));
        DealerFixture dealer = DealerFixture.create("车商");
        dealer.sell("");

        AppProcess.waitFor("the notification", () -> notifications().size() == 1);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("[订阅车源] 您订阅的车源有更新", notification.tickerText.toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(1, open.getIntExtra("extra_selected_tab", 0));
        // A default of -1 makes a missing follows-tab extra fail instead of passing as 0.
        assertEquals(0, open.getIntExtra("extra_follows_tab", -1));
        List<String> started = new ArrayList<String>();
        // Drains every recorded service start; the push must have started CheckMessageService
        // among them.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(CheckMessageService.class.getName()));

        MainActivity main = AppProcess.launch(MainActivity.class, null);
        // Clears the first push's notification, so the count at the end covers only the second
        // sale.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancelAll();
        FollowsRefreshed refreshed = new FollowsRefreshed();
        // Registered only around the second sale and unregistered in finally, so the subscriber
        // does not stay on the bus after the test.
        BusHolder.mainBus.register(refreshed);
        try {
            dealer.sell("");
            AppProcess.waitFor("the follows refreshed", () -> refreshed.count == 1);
        } finally {
            BusHolder.mainBus.unregister(refreshed);
        }
        // With the main screen showing, the push becomes a refresh event instead of a
        // notification.
        assertEquals(0, notifications().size());
        // the Chats tab does not list the pushes: its badge does not count them
        assertEquals(View.GONE, main.findViewById(R.id.tab_chats_badge).getVisibility());
    }

    @Test
    public void notificationsSwitchedOffInSettingsStayAway() {
        ChatFixture.loggedInUser("王五");
        SettingsActivity settings = AppProcess.launch(SettingsActivity.class, null);
        ((android.widget.CheckBox) settings.findViewById(R.id.checkbox_message_push)).setChecked(false);

        ChatFixture.sendMsgToMe("有新车到店");
        AppProcess.waitFor("the message", () -> !ChatHelper.getConversations(false, true).isEmpty());
        // longer than a notification takes to come (it waits up to 5 s for the unknown sender)
        long until = System.currentTimeMillis() + 7000;
        // A fixed 7 s wait, because the absence of a notification gives nothing to poll.
        AppProcess.waitFor("a while", () -> System.currentTimeMillis() > until);
        assertEquals(0, notifications().size());
    }
}
