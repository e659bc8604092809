package com.telvolin.bbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.main.MainActivity;
import com.telvolin.main.http.HttpManager;
import com.telvolin.post.LocationSelectorActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The forum's lists: the type tabs by city with load more and the empty view, the Mine groups, the test screen. */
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

    /** Publishes as the logged-in user, in this filter location; returns the post id. */
    static String publish(String type, String provinceId, String cityId, String content, String picUrls) throws Exception {
        PrefStore.setFilterLocationProvinceId(provinceId);
        PrefStore.setFilterLocationCityId(cityId);
        return ServerCalls.send((ok, error) -> new PostRequest(null, Request.Method.POST, ApiUrls.SAVE_POST_URL, ok, error,
                type, content, picUrls)).getString("response");
    }

    /** The forum, opened as the Chats tab's header opens it. */
    static BBSMainActivity openForum() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("extra_selected_tab", 2))
                .findViewById(R.id.ll_trade).performClick();
        return AppProcess.launch(BBSMainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The page of one type (BUY, SELL, COMMUNICATE, MINE). */
    static View page(BBSMainActivity forum, String type) {
        return forum.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.equals(f.getArguments().getString("type"))).findFirst().get().getView();
    }

    static ListView typeList(BBSMainActivity forum, String type, int rows) {
        ListView list = (ListView) page(forum, type).findViewById(R.id.pull_refresh_list);
        AppProcess.waitFor(type + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2);
        return list;
    }

    /** telephone and token of the logged-in user, then these parameters. */
    static Map<String, String> auth(String... more) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        for (int i = 0; i < more.length; i += 2) {
            params.put(more[i], more[i + 1]);
        }
        return params;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean empty(BBSMainActivity forum, String type) {
        return page(forum, type).findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typeTabsByCityWithLoadMoreAndTheEmptyView() throws Exception {
        ServerCalls.newUser("老王");
        for (int i = 1; i <= 11; i++) {
            publish("SELL", "540000", "540200", "出车" + i, null);
        }
        publish("BUY", "540000", "542100", "求购一台帕萨特", null);
        ChatFixture.loggedInUser("小李");
        PrefStore.setFilterLocationProvinceId("540000");
        PrefStore.setFilterLocationCityId("542100");
        BBSMainActivity forum = openForum();
        View window = forum.getWindow().getDecorView();
        assertEquals("昌都地区", text(window, R.id.location_text));
        ListView buy = typeList(forum, "BUY", 1);
        assertEquals("求购一台帕萨特", text(buy.getAdapter().getView(1, null, buy), R.id.contactContent));
        AppProcess.waitFor("the empty SELL page", () -> empty(forum, "SELL"));

        forum.findViewById(R.id.location_text).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(forum).getNextStartedActivityForResult();
        assertEquals(LocationSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        shadowOf(forum).receiveResult(selector.intent, Activity.RESULT_OK, new Intent()
                .putExtra("extra_province_id", "540000").putExtra("extra_city_id", "540200"));
        assertEquals("日喀则市", text(window, R.id.location_text));
        assertEquals("540200", PrefStore.getFilterLocationCityId());

        ListView sell = typeList(forum, "SELL", 10);
        assertEquals(View.VISIBLE, sell.getVisibility());
        assertEquals("出车11", text(sell.getAdapter().getView(1, null, sell), R.id.contactContent));
        ListAdapter rows = sell.getAdapter();
        rows.getView(rows.getCount() - 1, null, sell).performClick(); // the footer: load more
        typeList(forum, "SELL", 11);
        AppProcess.waitFor("the BUY page, now empty", () -> empty(forum, "BUY"));
        assertEquals(View.GONE, buy.getVisibility());
    }

    @Test
    public void mineListsMyPostsAndTheOnesIReplied() throws Exception {
        ServerCalls.newUser("老王");
        String his = publish("COMMUNICATE", "540000", "540100", "有人去拉萨吗", null);
        ChatFixture.loggedInUser("小李");
        publish("BUY", "540000", "540100", "求购越野车", null);
        publish("SELL", "540000", "540100", "出一台普拉多", null);
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", his, "content", "我去"), c));
        BBSMainActivity forum = openForum();
        forum.findViewById(R.id.mine_tab_text).performClick();

        ExpandableListView mine = (ExpandableListView) page(forum, "MINE").findViewById(R.id.bbs_mine_list_view);
        AppProcess.waitFor("both groups", () -> mine.getExpandableListAdapter().getChildrenCount(1) == 1
                && mine.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals("我发布的(2)", text(mine.getExpandableListAdapter().getGroupView(0, true, null, mine), R.id.group_line_title));
        assertEquals("我回复的(1)", text(mine.getExpandableListAdapter().getGroupView(1, true, null, mine), R.id.group_line_title));
        assertEquals("出一台普拉多", text(mine.getExpandableListAdapter().getChildView(0, 0, false, null, mine), R.id.content));

        int replied = mine.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        mine.performItemClick(new View(forum), replied, 0);
        Intent details = shadowOf(forum).getNextStartedActivity();
        assertEquals(BBSDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(his, details.getStringExtra("topicID"));
        assertEquals("COMMUNICATE", details.getStringExtra("topicType"));
    }

    @Test
    public void theTestScreenOpensFromItsManifestEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, BBSMainActivityTest.class), 0);
        BBSMainActivityTest screen = AppProcess.launch(BBSMainActivityTest.class, null);
        // the pull header and the load-more footer around the (still empty) list of posts
        assertEquals(2, ((ListView) screen.findViewById(R.id.activity_list)).getAdapter().getCount());
    }
}
