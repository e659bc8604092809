/*
 * Opens MainActivity with a DealerFixture dealer as the app's user, then checks the tab bar, the
 * title bars, the first-run guide, the promo pop-up, back handling, city location and badge
 * refresh. open() launches the activity and idles the main looper, so work posted during creation
 * has already run. drainStarted() empties Robolectric's record of started activities. After it,
 * nextStarted() returns only what the test's own taps started.
 */
package com.telvolin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.main.activity.AlertDialogActivity;
import com.telvolin.main.activity.CommonWebViewActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.MainGuideActivity;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.post.PostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The main screen: its tabs and title bar, the first-run guide, the promo pop-up, back and REFRESH_TABS. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Takes the next intent out of Robolectric's record of started activities; it returns null
     * once the record is empty.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static MainActivity open(Intent intent) {
        MainActivity main = AppProcess.launch(MainActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void drainStarted() {
        // Each call removes one intent, so the empty body loops until the record is empty.
        while (nextStarted() != null) {
            // what the main screen opened by itself
        }
    }

    @Test
    public void tabsSwitchThePagerAndTheTitle() throws Exception {
        DealerFixture.create("王五").useInApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The pager positions checked below are 0 for cars, 1 for follows and 3 for self; the post
        // tab opens an activity instead of a page.
        intent.putExtra("extra_selected_tab", 1);
        MainActivity main = open(intent);
        drainStarted();
        // Four pages, although only positions 0, 1 and 3 are reached by the tabs used here.
        assertEquals(4, main.viewPager.getAdapter().getCount());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar_follows).getVisibility());
        assertTrue(main.findViewById(R.id.tab_follows).isSelected());

        main.findViewById(R.id.tab_self).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar_self).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.title_bar_follows).getVisibility());
        assertTrue(main.findViewById(R.id.tab_self).isSelected());
        assertFalse(main.findViewById(R.id.tab_follows).isSelected());

        main.findViewById(R.id.tab_cars).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_bar_cars).getVisibility());

        main.findViewById(R.id.tab_post).performClick();
        assertEquals(PostActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guideAndPromoShowOnlyOnce() throws Exception {
        DealerFixture.create("王五").useInApp();
        // Uploads a real picture so the promo carries an image URL the server can serve.
        String picture = DealerFixture.upload(Color.YELLOW);
        StubServer.addPopShow("http://m.carapp.example/wap/promo", picture);

        open(null);
        // A non-empty diff action in PrefStore is the visible sign that the promo answer was
        // handled.
        AppProcess.waitFor("the promo", () -> PrefStore.getDiffAction().length() > 0);
        // the latest start comes first: the promo (on the server's answer), then the guide (on create)
        Intent promoIntent = nextStarted();
        assertEquals(AlertDialogActivity.class.getName(), promoIntent.getComponent().getClassName());
        assertEquals(MainGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Robolectric only records the start, so the promo screen is launched from its recorded
        // intent to tap its button.
        AlertDialogActivity promo = AppProcess.launch(AlertDialogActivity.class, promoIntent);
        promo.findViewById(R.id.huodong_button).performClick();
        assertTrue(promo.isFinishing());
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The web screen's URL travels through ObjectCache, not through an intent extra.
        assertEquals("http://m.carapp.example/wap/promo", ObjectCache.getInstance().get(IntentExtras.extraUrl, String.class));

        // the next start: the guide was seen, the same promo too
        open(null);
        // A start that opens nothing gives no condition to poll, so the test waits a fixed 1.5 s
        // for the second start's answers and then expects an empty record.
        final long until = System.currentTimeMillis() + 1500;
        AppProcess.waitFor("the second start's answers", () -> System.currentTimeMillis() > until);
        assertNull(nextStarted());
    }

    @Test
    public void backClosesAnOpenFilterThenAsksBeforeLeaving() throws Exception {
        DealerFixture.create("王五").useInApp();
        MainActivity main = open(null);
        drainStarted();
        // The sort tap puts the cars fragment into the state that isRefreshing reports.
        main.findViewById(R.id.car_list_sort).performClick();
        assertTrue(main.carsFragment.isRefreshing());

        // The first back press only closes the open filter; it neither finishes the activity nor
        // counts toward leaving.
        main.onBackPressed();
        assertFalse(main.carsFragment.isRefreshing());
        assertFalse(main.isFinishing());
        assertEquals(0, main.backPressCount);

        // With nothing open, a back press counts once and shows the exit prompt.
        main.onBackPressed();
        assertEquals("再按一次退出车多多", ShadowToast.getTextOfLatestToast());
        assertEquals(1, main.backPressCount);
        // a second press only counts within a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(0, main.backPressCount);
        assertFalse(main.isFinishing());
    }

    @Test
    public void titleBarLocatesTheCityForPosting() throws Exception {
        DealerFixture.create("王五").useInApp();
        // The property feeds this coordinate to LocationClient. It is cleared in finally so that
        // later tests get no location.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "23.1291,113.2644"); // 广州
        try {
            MainActivity main = open(null);
            // the geocoder's city, looked up in the city table, is the post form's default
            AppProcess.waitFor("the located city", () -> "440100".equals(PrefStore.getAutoLocationCityId()));
            assertEquals("440000", PrefStore.getAutoLocationProvinceId());
            // the label keeps the filter's region
            assertEquals("全国", ((TextView) main.findViewById(R.id.title_bar_cars_city)).getText().toString());
        } finally {
            System.clearProperty(LocationClient.LOCATION_PROPERTY);
        }
    }

    @Test
    public void refreshTabsBroadcastUpdatesTheBadges() throws Exception {
        DealerFixture.create("王五").useInApp();
        MainActivity main = open(null);
        drainStarted();
        TextView follows = (TextView) main.findViewById(R.id.tab_follows_badge);
        assertEquals(View.GONE, follows.getVisibility());

        // The follows badge shows the sum of the two counts: 2 + 1 = 3.
        PrefStore.setNewSubscribeCount(2);
        PrefStore.setNewFriendTrendsCount(1);
        main.sendBroadcast(new Intent("com.telvolin.action.REFRESH_TABS"));
        // The broadcast is delivered through the main looper, so idling runs the receiver before
        // the badge is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, follows.getVisibility());
        assertEquals("3", follows.getText().toString());
    }
}
