/*
 * Drives the Follows tab through MainActivity and its subscription screens against the server.
 * Each test creates dealers and subscriptions with DealerFixture server calls, opens the tab, and
 * then waits with AppProcess.waitFor until lists, header texts or toasts reflect the server's
 * answers. The list, time and started-intent helpers come from CarsTabTest. Screens that another
 * screen starts are checked through the started intent, then launched or answered with
 * receiveResult, so the whole flow runs in the test.
 */
package com.telvolin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.MainActivity;
import com.telvolin.main.activity.BrandFilterActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.FollowsSettingsActivity;
import com.telvolin.main.activity.SubscribeFilterActivity;
import com.telvolin.main.model.Post;
import com.telvolin.post.LocationSelectorActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Follows tab: the subscribed cars and the friends' cars (first page, refresh, load more, the
 * new count on the tab bar, 403), its entries (subscribe, share the app, manage subscriptions) and
 * the subscription screens. Each test keeps its subscriptions to cities of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowsTabTest {

    @After
    public void end() {
        AppProcess.end();
    }

    /** The main screen as the app opens it, switched to the Follows tab with its tab-bar button. */
    static MainActivity openFollowsTab() {
        // Clears what the main screen started by itself, so the next started intent a test reads
        // comes from its own clicks.
        MainActivity main = AppProcess.launch(MainActivity.class, null);
        CarsTabTest.drainStarted();
        main.findViewById(R.id.tab_follows).performClick();
        return main;
    }

    static View followsView(MainActivity main) {
        // Looks up the tab's fragment among the support fragments and fails the test with an
        // AssertionError when none is a FollowsFragment.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FollowsFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Follows tab");
    }

    static ListView subscribedList(MainActivity main) {
        return (ListView) followsView(main).findViewById(R.id.subscribe_cars_list_view);
    }

    static ListView friendsList(MainActivity main) {
        return (ListView) followsView(main).findViewById(R.id.list_view);
    }

    /** The ids of the cars a list holds, in order. */
    static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // Unwraps only a HeaderViewListAdapter with a wrapped adapter. Before the first answer the
        // result is an empty list, not an exception, so waitFor conditions can be polled early.
        // The ids are Post ids, not catalog car ids.
        if (adapter instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) adapter).getWrappedAdapter() != null) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                ids.add(((Post) adapter.getItem(i)).getId());
            }
        }
        return ids;
    }

    /** A tap on the list's load-more footer. */
    static void loadMore(ListView list) {
        // The last adapter position is the load-more footer.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent started(Class<? extends Activity> type) {
        // Runs the main looper's queued work first, so a start posted by the click has happened.
        // With no started activity the intent is null and the class check throws.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = CarsTabTest.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void listsSubscribedAndFriendsCarsRefreshesAndLoadsMore() throws Exception {
        DealerFixture me = DealerFixture.create("王五").useInApp();
        DealerFixture seller = DealerFixture.create("赵六");
        DealerFixture friend = DealerFixture.create("钱七");
        // The subscription is for city 140200. The friend's cars go to 140300, so they reach only
        // the friends list, through the friendship.
        me.call("/api/subscription/addSubscription", "provinceId", "140000", "cityId", "140200");
        me.call("/api/friendShip/addFriend", "friendUserId", friend.id);
        // Eleven cars in each list: ten fill the first page, and the eleventh is left for load
        // more.
        for (int i = 0; i < 11; i++) {
            CarsTabTest.car(seller, "100001", "140200", "10", "");
            CarsTabTest.car(friend, "100011", "140300", "20", "");
        }
        MainActivity main = openFollowsTab();
        ListView subscribed = subscribedList(main);
        ListView friends = friendsList(main);
        AppProcess.waitFor("both first pages", () -> ids(subscribed).size() == 10 && ids(friends).size() == 10);
        // The rule count is shown in the subscribed list's header.
        AppProcess.waitFor("the rule count", () -> "已订阅1个条件".equals(text(subscribed, R.id.subscribe_rules_count_text)));
        // the first counts are the baseline: nothing new yet
        assertEquals(View.GONE, main.findViewById(R.id.tab_follows_badge).getVisibility());

        loadMore(friends);
        AppProcess.waitFor("the friends' second page", () -> ids(friends).size() == 11);

        // a new car for the subscription, pulled in: page one again, one new car on the tab bar
        String newest = CarsTabTest.car(seller, "100001", "140200", "10", "");
        // Twelve subscribed cars now exist, yet the refresh loads page one only, so ten are listed
        // with the newest on top.
        CarsTabTest.pullDown(subscribed, 600);
        AppProcess.waitFor("the new car on top", () -> newest.equals(ids(subscribed).get(0)));
        assertEquals(10, ids(subscribed).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_follows_badge).getVisibility());
        // The badge counts the cars that are new since the baseline counts, here 1.
        assertEquals("1", text(main.findViewById(R.id.tabBar_v2), R.id.tab_follows_badge));

        // the refresh is over, so the footer loads the rest
        loadMore(subscribed);
        // Ten after the refresh, plus the two left over, gives 12.
        AppProcess.waitFor("the subscribed second page", () -> ids(subscribed).size() == 12);
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() throws Exception {
        DealerFixture me = DealerFixture.create("王五").useInApp();
        MainActivity main = AppProcess.launch(MainActivity.class, null);
        // The hidden loading animation means the Cars tab's first load is done, so the logout
        // below cannot affect it.
        AppProcess.waitFor("the Cars tab", () -> main.findViewById(R.id.loading_animation).getVisibility() == View.GONE);
        CarsTabTest.drainStarted();
        // Ends the session on the server, so the Follows tab's request is refused.
        me.call("/api/user/logout");

        main.findViewById(R.id.tab_follows).performClick();
        AppProcess.waitFor("the login screen", () -> {
            Intent next = CarsTabTest.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("账号过期，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListsOfferToSubscribeAndToShareTheApp() throws Exception {
        DealerFixture me = DealerFixture.create("王五").useInApp();
        MainActivity main = openFollowsTab();
        View follows = followsView(main);
        // With no subscription and no friend, both empty views show.
        AppProcess.waitFor("both lists empty", () -> follows.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                && follows.findViewById(R.id.subscribe_cars_empty_view).getVisibility() == View.VISIBLE);

        // no subscribed cars: the filter screen, whose RESULT_OK reloads the tab
        follows.findViewById(R.id.subscribe_cars_empty_view).performClick();
        Intent filter = started(SubscribeFilterActivity.class);
        // The rule and a matching car are put on the server directly, so the reload triggered by
        // RESULT_OK has a car to find.
        me.call("/api/subscription/addSubscription", "cityId", "140500");
        String car = CarsTabTest.car(me, "100001", "140500", "10", "");
        shadowOf(main).receiveResult(filter, Activity.RESULT_OK, null);
        AppProcess.waitFor("the subscribed car", () -> ids(subscribedList(main)).contains(car));

        // no friends' cars: share the app to WeChat
        ShadowLog.clear();
        follows.findViewById(R.id.empty_view_image).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享示例应用到", ((TextView) share.findViewById(R.id.title)).getText().toString());
        share.findViewById(R.id.wx_friend).performClick();
        // Choosing a target closes the share dialog before sharing.
        assertFalse(share.isShowing());
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.startsWith("share to session"));
    }

    @Test
    public void managesSubscriptionsFromTheListHeader() throws Exception {
        DealerFixture me = DealerFixture.create("王五").useInApp();
        // The rule has a brand, a series, a city and a 10 to 20 price box. The car below, priced
        // 15 in that city, matches it.
        me.call("/api/subscription/addSubscription", "brand", "大众", "series", "帕萨特", "cityId", "140400",
                "priceMin", "10", "priceMax", "20");
        CarsTabTest.car(me, "100075", "140400", "15", "");
        MainActivity main = openFollowsTab();
        ListView subscribed = subscribedList(main);
        AppProcess.waitFor("the subscribed car", () -> ids(subscribed).size() == 1);

        subscribed.findViewById(R.id.subscribe_rules_container).performClick();
        // The settings screen is launched with the very intent the header click started.
        FollowsSettingsActivity settings = AppProcess.launch(FollowsSettingsActivity.class,
                started(FollowsSettingsActivity.class));
        ListView rules = (ListView) settings.findViewById(R.id.push_settings_listview);
        AppProcess.waitFor("the rule", () -> rules.getAdapter().getCount() == 1);
        // Rows read brand, series, price box and city name, separated by spaces.
        assertEquals("大众 帕萨特 10万以上-20万以下 长治市", text(rules.getAdapter().getView(0, null, rules), R.id.contentText));

        // add one: brand, region and a price box, sent as a form
        settings.findViewById(R.id.push_settings_add).performClick();
        Intent add = started(SubscribeFilterActivity.class);
        SubscribeFilterActivity filter = AppProcess.launch(SubscribeFilterActivity.class, add);
        filter.findViewById(R.id.row_brand_text).performClick();
        // The brand picker's answer carries brand, model and maker; the row shows them as
        // brand-model.
        shadowOf(filter).receiveResult(started(BrandFilterActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("extra_car_brand_name", "大众").putExtra("extra_car_model_name", "速腾")
                .putExtra("extra_car_productor_name", "一汽-大众"));
        filter.findViewById(R.id.row_region_text).performClick();
        shadowOf(filter).receiveResult(started(LocationSelectorActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("extra_province_id", "140000").putExtra("extra_city_id", "140200"));
        assertEquals("大众-速腾", text(filter.getWindow().getDecorView(), R.id.row_brand_text));
        assertEquals("大同市", text(filter.getWindow().getDecorView(), R.id.row_region_text));
        filter.findViewById(R.id.price_area_5_10).performClick();
        // Picking a price box unchecks the any-price box.
        assertFalse(((CheckBox) filter.findViewById(R.id.price_area_any)).isChecked());
        filter.findViewById(R.id.row_button_text).performClick();
        AppProcess.waitFor("the filter screen to close", filter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Feeding RESULT_OK back to the settings screen makes it reload its rules from the server.
        shadowOf(settings).receiveResult(add, Activity.RESULT_OK, null);
        AppProcess.waitFor("two rules", () -> rules.getAdapter().getCount() == 2);
        assertEquals("大众 速腾 5万以上-10万以下 大同市", text(rules.getAdapter().getView(1, null, rules), R.id.contentText));

        // delete the first, confirmed
        rules.getAdapter().getView(0, null, rules).findViewById(R.id.infoBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        AppProcess.waitFor("one rule left", () -> rules.getAdapter().getCount() == 1);
        // The local rule count follows the deletion.
        assertEquals(1, PrefStore.getSubscripteRulesCount());
        JSONArray left = new JSONArray(me.call("/api/subscription/getList").getString("response"));
        // Only the rule added here remains, so the first rule was the one deleted.
        assertEquals("速腾", left.getJSONObject(0).getString("series"));
    }

    @Test
    public void aRefusedRuleResubmittedWithTheBrandAloneSendsNoSeries() throws Exception {
        DealerFixture me = DealerFixture.create("王五").useInApp();
        me.call("/api/subscription/addSubscription", "brand", "大众", "series", "速腾", "cityId", "140600");
        // The saved filter city equals the existing rule's city, so the same brand and series make
        // a duplicate that the server refuses.
        PrefStore.setFilterLocationCityId("140600");
        SubscribeFilterActivity filter = AppProcess.launch(SubscribeFilterActivity.class, null);
        View screen = filter.getWindow().getDecorView();
        filter.findViewById(R.id.row_brand_text).performClick();
        shadowOf(filter).receiveResult(started(BrandFilterActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("extra_car_brand_name", "大众").putExtra("extra_car_model_name", "速腾"));
        filter.findViewById(R.id.row_button_text).performClick();
        AppProcess.waitFor("the refusal", () -> "该订阅条件已经存在！".equals(ShadowToast.getTextOfLatestToast()));

        // the brand alone: its name in the row, and the rule sent without the series
        filter.findViewById(R.id.row_brand_text).performClick();
        shadowOf(filter).receiveResult(started(BrandFilterActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_car_brand_name", "大众"));
        assertEquals("大众", text(screen, R.id.row_brand_text));
        // Resetting the toasts means the wait below can see only the answer to the second submit.
        ShadowToast.reset();
        filter.findViewById(R.id.row_button_text).performClick();
        AppProcess.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订阅成功！", ShadowToast.getTextOfLatestToast());
        JSONArray rules = new JSONArray(me.call("/api/subscription/getList").getString("response"));
        assertEquals(2, rules.length());
        // The second rule has no series: the model picked before the refusal is not carried over
        // when the brand alone is chosen.
        assertTrue(rules.getJSONObject(1).isNull("series"));
    }
}
