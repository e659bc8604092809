/*
 * Tests the friends screen. It sorts friends by pinyin under section letters, shows pending
 * requests in a new-friends header, opens a friend's home page, and takes a new friend into the
 * right section once a request is accepted. It also checks the empty new-friends screen, and that
 * touching a letter on the side index scrolls to that letter's first friend. Friendships and
 * requests are created through API calls before the screen opens. The helpers read rows straight
 * from the adapter, so they do not depend on what is laid out.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friends: the list by pinyin with its letters, the new-friends header, accepting a request. */
@RunWith(RobolectricTestRunner.class)
public class UserFriendsTest {

    @After
    public void end() {
        AppProcess.end();
    }

    private static Intent next() {
        // Pops the next started activity, so each call sees a different intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row's section letter where its section starts, else "". */
    private static String letter(View row) {
        TextView letter = (TextView) row.findViewById(R.id.letter_text);
        // A row shows its letter only when the letter's container is visible, which happens only
        // on the first row of a section.
        return ((View) letter.getParent()).getVisibility() == View.VISIBLE ? letter.getText().toString() : "";
    }

    /** Rows 1 to last of the list, each as its section letter and name. */
    private static String rows(ListView list, int last) {
        StringBuilder rows = new StringBuilder();
        // Position 0 is not a friend row: the adapter counts one more than there are friends, e.g.
        // 5 for 4 friends.
        for (int i = 1; i <= last; i++) {
            // A null convertView makes the adapter build a fresh row, so rows off screen can be
            // read too.
            View row = list.getAdapter().getView(i, null, list);
            rows.append(letter(row)).append(((TextView) row.findViewById(R.id.name)).getText()).append(' ');
        }
        return rows.toString();
    }

    @Test
    public void friendsByPinyinAndAcceptedRequest() throws Exception {
        DealerFixture me = DealerFixture.create("我").useInApp();
        for (String name : new String[] {"张三", "李四", "王五", "刘备"}) {
            // Adding from this side alone is enough for the four to appear as friends.
            me.call("/api/friendShip/addFriend", "friendUserId", DealerFixture.create(name).id);
        }
        DealerFixture ma = DealerFixture.create("马六");
        // Ma's request goes the other way, so it shows up as a new friend, not as a friend.
        ma.call("/api/friendShip/addFriend", "friendUserId", me.id);

        UserFriendsActivity friends = DealerFixture.openFromSelfTab(DealerFixture.openSelfTab("我"),
                R.id.item_friends, UserFriendsActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.common_list);
        // Four friends plus the extra position give 5, and ma's pending request gives one new
        // friend.
        AppProcess.waitFor("my friends", () -> list.getAdapter().getCount() == 5 && friends.newFriends.size() == 1);
        // Li and Liu share the L section, so only the first row of that section carries the
        // letter.
        assertEquals("L李四 刘备 W王五 Z张三 ", rows(list, 4));
        // One avatar stands for the one pending request.
        assertEquals(1, ((ViewGroup) friends.findViewById(R.id.avatar_container)).getChildCount());
        assertEquals(View.GONE, friends.findViewById(R.id.invite).getVisibility());

        ViewGroup first = (ViewGroup) list.getAdapter().getView(1, null, list);
        ((ViewGroup) first.getChildAt(2)).getChildAt(0).performClick();
        Intent home = next();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        // Row 1 of the adapter is friend 0, again because of the extra first position.
        assertEquals(friends.friends.get(0).getId(), home.getStringExtra("extra_user_id"));

        friends.findViewById(R.id.new_friend).performClick();
        NewFriendsActivity requests = AppProcess.launch(NewFriendsActivity.class, next());
        AppProcess.waitFor("the request", () -> requests.listView.getChildCount() == 1);
        assertEquals("马六", ((TextView) requests.listView.getChildAt(0).findViewById(R.id.tv_user_real_name)).getText());
        requests.listView.getChildAt(0).findViewById(R.id.accept_button).performClick();
        AppProcess.waitFor("the answer", () -> "添加好友成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The accepted request leaves the new-friends list.
        assertEquals(0, requests.adapter.getCount());
        assertEquals(5, new JSONArray(me.call("/api/friendShip/getFriendList").getString("response")).length());
        // sorted into its place, under its own letter
        assertEquals("L李四 刘备 M马六 W王五 Z张三 ", rows(list, 5));
    }

    @Test
    public void noRequestsShowTheEmptyNewFriendsScreen() throws Exception {
        DealerFixture.create("我").useInApp();
        UserFriendsActivity friends = DealerFixture.openFromSelfTab(DealerFixture.openSelfTab("我"),
                R.id.item_friends, UserFriendsActivity.class);
        friends.findViewById(R.id.new_friend).performClick();
        NewFriendsActivity requests = AppProcess.launch(NewFriendsActivity.class, next());
        // The adapter is set once the load has finished, even when the list is empty, so that
        // marks the end of the load.
        AppProcess.waitFor("the empty list", () -> requests.listView.getAdapter() != null);
        assertEquals(View.GONE, requests.animationView.getVisibility());
        // Once loading ends, the animation hides and the empty view shows.
        assertEquals(View.VISIBLE, requests.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void aLetterOfTheIndexBringsItsFirstFriendToTheTop() throws Exception {
        DealerFixture me = DealerFixture.create("我").useInApp();
        // Nineteen surnames, so the adapter holds 20 positions with the extra first one.
        for (char surname : "安白陈邓方高黄金孔李马牛潘钱孙王谢杨张".toCharArray()) {
            me.call("/api/friendShip/addFriend", "friendUserId", DealerFixture.create(surname + "明").id);
        }
        UserFriendsActivity friends = DealerFixture.openFromSelfTab(DealerFixture.openSelfTab("我"),
                R.id.item_friends, UserFriendsActivity.class);
        ListView list = (ListView) friends.findViewById(R.id.common_list);
        AppProcess.waitFor("my friends", () -> list.getAdapter().getCount() == 20 && list.getChildCount() > 0);
        // K, the 12th of the index's 27 letters (# and A to Z) down the track at the list's right edge
        float padding = 5 * friends.getResources().getDisplayMetrics().density;
        // The track starts at 2 padding and is the height less 4 padding; 11.5 slots down is the
        // middle of slot 11. For example, with density 1 and a height of 1000, y = 10 + 11.5 × 980
        // / 27 ≈ 427.4.
        float y = 2 * padding + 11.5f * (list.getHeight() - 4 * padding) / 27;
        // Touching one pixel inside the right edge puts the touch on the index track, not on the
        // rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() - 1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The first visible row after the jump must be the friend whose surname is Kong.
        assertEquals("孔明", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }
}
