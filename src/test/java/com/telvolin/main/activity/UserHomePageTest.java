/*
 * Drives another dealer's home page against the server: one dealer is given a profile, an avatar
 * and a car for sale, and a second dealer opens the first one's page. Each action is a click on a
 * view. The started intent is read from the Robolectric application shadow, and asynchronous
 * results are awaited with AppProcess.waitFor. The share check reads log entries under the WXAPI
 * tag.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.main.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

/** Another dealer's home page: profile and cars, friend toggle, chat, call, share, avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

    @After
    public void end() {
        // Runs after each test, so the next test starts from a fresh process state.
        AppProcess.end();
    }

    /**
     * Clicks the view and returns the next started intent, or null when the click started no
     * activity; reading it also takes it off the shadow's queue.
     */
    private static Intent click(UserHomePageActivity page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(UserHomePageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * True when any log entry under the WXAPI tag starts with the given prefix; false when there
     * are no such entries.
     */
    private static boolean shared(String what) {
        for (LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
            if (item.msg.startsWith(what)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void profileCarsAndActions() throws Exception {
        // The dealer whose page is shown; the page reads this profile and this one car from the
        // server.
        DealerFixture bob = DealerFixture.create("鲍勃");
        String avatar = DealerFixture.upload(Color.GREEN);
        bob.call("/api/user/save", "realName", "鲍勃", "company", "鲍勃车行", "avatarUrl", avatar);
        bob.sell("", Color.RED);
        // The viewing dealer, a different account, so the friend toggle and the chat and call
        // actions apply.
        DealerFixture me = DealerFixture.create("我").useInApp();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class);
        UserHomePageActivity page = AppProcess.launch(UserHomePageActivity.class, open.putExtra("extra_user_id", bob.id));
        // A non-null list adapter is the sign that the profile request has answered, so the
        // asserts below are safe.
        AppProcess.waitFor("the profile", () -> page.listView.getAdapter() != null);
        assertEquals("鲍勃", text(page, R.id.user_home_name));
        // This view holds the company name, not a count.
        assertEquals("鲍勃车行", text(page, R.id.user_home_fans_count));
        assertEquals("在售车源1", page.headerText.getText().toString());
        assertEquals(1, page.postAdapter.getCount());

        // This view holds the friend toggle's label: add while not friends, delete once they are.
        assertEquals("加为好友", text(page, R.id.user_home_post_count));
        click(page, R.id.user_home_post_layout);
        AppProcess.waitFor("the friendship", () -> "删除好友".equals(text(page, R.id.user_home_post_count)));
        // The friendship is checked on the server as the viewer, not only on screen.
        assertEquals("true", me.call("/api/friendShip/isMyFriend", "friendUserId", bob.id).getString("response"));
        click(page, R.id.user_home_post_layout);
        AppProcess.waitFor("the friendship gone", () -> "加为好友".equals(text(page, R.id.user_home_post_count)));

        // The chat action opens ChatActivity with the shown dealer passed as a serialized User.
        Intent chat = click(page, R.id.action_text);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob.id, ((User) chat.getSerializableExtra("extra_user")).getId());
        Intent call = click(page, R.id.action_right_text);
        assertEquals("tel:" + bob.phone, call.getDataString());
        Intent avatarView = click(page, R.id.user_home_avatar);
        assertEquals(avatar, avatarView.getStringArrayListExtra("extra_image_urls").get(0));

        click(page, R.id.action_add_view);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.wechat).performClick();
        AppProcess.waitFor("the share", () -> shared("share to session"));
    }

    /**
     * An id the server has no user for must end in the failure toast with the loading image
     * hidden.
     */
    @Test
    public void aUserTheServerDoesNotKnowShowsTheFailure() throws Exception {
        DealerFixture.create("我").useInApp();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class);
        UserHomePageActivity page = AppProcess.launch(UserHomePageActivity.class, open.putExtra("extra_user_id", "999999"));
        AppProcess.waitFor("the failure", () -> "获取个人信息失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.loadingImage.getVisibility());
    }
}
