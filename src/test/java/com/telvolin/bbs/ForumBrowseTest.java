/*
 * Exercises the forum's list screens against the stub server, which is started once per class.
 * Posts are created through ForumFixture.publish before the forum is opened. One test checks the
 * BUY and SELL tabs filtered by the saved city, switching city through the location selector's
 * result and paging SELL with its footer. Another checks the MINE tab's two expandable groups and
 * that tapping a replied post opens its detail. The last starts the BBSMainActivityTest screen
 * from its manifest entry.
 */
package com.telvolin.bbs;

import static com.telvolin.ServerCalls.auth;
import static com.telvolin.bbs.ForumFixture.page;
import static com.telvolin.bbs.ForumFixture.publish;
import static com.telvolin.bbs.ForumFixture.text;
import static com.telvolin.bbs.ForumFixture.typeList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.http.HttpManager;
import com.telvolin.post.LocationSelectorActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The forum's lists: the type tabs by city (load more, the empty view), the Mine groups, the test screen. */
@RunWith(RobolectricTestRunner.class)
public class ForumBrowseTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * A page counts as empty when its loading_layout is visible. typeList cannot test this,
     * because it waits for a row count instead.
     */
    private static boolean empty(BBSMainActivity forum, String type) {
        return page(forum, type).findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typeTabsByCityWithLoadMoreAndTheEmptyView() throws Exception {
        DealerFixture.create("老王").useInApp();
        // Eleven SELL posts in city 540200. That is one more than the first page, which typeList
        // is later told to expect as 10 rows.
        for (int i = 1; i <= 11; i++) {
            publish("SELL", "540000", "540200", "出车" + i, null);
        }
        // A single BUY post, in 542100, the city the forum will open with.
        publish("BUY", "540000", "542100", "求购一台帕萨特", null);
        ChatFixture.loggedInUser("小李");
        // Set after the publishes, because publish overwrites the filter city with each post's
        // city.
        PrefStore.setFilterLocationCityId("542100");
        BBSMainActivity forum = ForumFixture.openForum();
        View window = forum.getWindow().getDecorView();
        assertEquals("昌都地区", text(window, R.id.location_text));
        ListView buy = typeList(forum, "BUY", 1);
        // Adapter position 1 is the first post and position 0 is the pull header; typeList adds 2
        // to its row count for the header and footer.
        assertEquals("求购一台帕萨特", text(buy.getAdapter().getView(1, null, buy), R.id.contactContent));
        shadowOf(forum).clearNextStartedActivities();
        buy.performItemClick(null, 0, 0); // the pull header row opens nothing
        assertNull(shadowOf(forum).getNextStartedActivity());
        // SELL has no posts in 542100, so its page shows the empty view.
        AppProcess.waitFor("the empty SELL page", () -> empty(forum, "SELL"));

        forum.findViewById(R.id.location_text).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(forum).getNextStartedActivityForResult();
        assertEquals(LocationSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        // Returns the selector's result as if city 540200 had been picked.
        shadowOf(forum).receiveResult(selector.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_province_id", "540000").putExtra("extra_city_id", "540200"));
        assertEquals("日喀则市", text(window, R.id.location_text));
        assertEquals("540200", PrefStore.getFilterLocationCityId());
        ListView sell = typeList(forum, "SELL", 10);
        // The newest post comes first, and 出车11 was published last.
        assertEquals("出车11", text(sell.getAdapter().getView(1, null, sell), R.id.contactContent));
        // With 10 posts between the header and the footer, position 11 is the footer.
        sell.getAdapter().getView(11, null, sell).performClick(); // the footer: load more
        typeList(forum, "SELL", 11);
        // BUY's only post is in 542100, so under 540200 its page empties and the list itself is
        // hidden.
        AppProcess.waitFor("the BUY page, now empty", () -> empty(forum, "BUY"));
        assertEquals(View.GONE, buy.getVisibility());
    }

    @Test
    public void mineListsMyPostsAndTheOnesIReplied() throws Exception {
        DealerFixture.create("老王").useInApp();
        String his = publish("COMMUNICATE", "540000", "540100", "有人去拉萨吗", null);
        ChatFixture.loggedInUser("小李");
        publish("BUY", "540000", "540100", "求购越野车", null);
        publish("SELL", "540000", "540100", "出一台普拉多", null);
        // Sent while the second user is logged in, so the other user's post appears in this user's
        // replied group.
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", his, "content", "我去"), c));
        BBSMainActivity forum = ForumFixture.openForum();
        forum.findViewById(R.id.mine_tab_text).performClick();

        ExpandableListView mine = (ExpandableListView) page(forum, "MINE").findViewById(R.id.bbs_mine_list_view);
        ExpandableListAdapter groups = mine.getExpandableListAdapter();
        // Group 0 holds the user's two posts; group 1 holds the one post replied to.
        AppProcess.waitFor("both groups", () -> groups.getChildrenCount(0) == 2 && groups.getChildrenCount(1) == 1);
        assertEquals("我发布的(2)", text(groups.getGroupView(0, true, null, mine), R.id.group_line_title));
        assertEquals("我回复的(1)", text(groups.getGroupView(1, true, null, mine), R.id.group_line_title));
        // Child 0 of my posts is 出一台普拉多, the one published last.
        assertEquals("出一台普拉多", text(groups.getChildView(0, 0, false, null, mine), R.id.content));

        // getPackedPositionForChild(1, 0) names the replied post, and getFlatListPosition turns it
        // into the list row the click needs.
        mine.performItemClick(new View(forum), mine.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        Intent details = shadowOf(forum).getNextStartedActivity();
        assertEquals(BBSDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(his, details.getStringExtra("topicID"));
        assertEquals("COMMUNICATE", details.getStringExtra("topicType"));
    }

    @Test
    public void theTestScreenOpensFromItsManifestEntry() throws Exception {
        ChatFixture.loggedInUser("小李");
        String id = publish("COMMUNICATE", "540000", "540100", "测试页", null);
        // The intent names the screen's class directly; resolveActivity then confirms the manifest
        // declares it.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), BBSMainActivityTest.class.getName());
        assertEquals(BBSMainActivityTest.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        BBSMainActivityTest screen = AppProcess.launch(BBSMainActivityTest.class, intent);
        ListView list = (ListView) screen.findViewById(R.id.activity_list);
        // The condition asks for more than two rows; row 1 is then expected to carry the id of the
        // post published above.
        AppProcess.waitFor("the posts", () -> list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 0);
        assertEquals(id, shadowOf(screen).getNextStartedActivity().getStringExtra("topicID"));
    }
}
