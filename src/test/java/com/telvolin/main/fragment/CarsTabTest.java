package com.telvolin.main.fragment;

import static com.telvolin.AppProcess.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.MainActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.SeniorFilterActivity;
import com.telvolin.main.activity.SubscribeGuideActivity;
import com.telvolin.main.activity.UserHomePageActivity;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;
import com.telvolin.main.model.Post;
import com.telvolin.post.LocationSelectorActivity;
import com.telvolin.post.view.CarBrandListItemContentView;
import com.telvolin.post.view.CarModelListItemContentView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/**
 * The Cars tab: the car list (refresh, load more, the total, 403), the filter bar, the brand panel,
 * the city and senior filters, and subscribing to the current filter. Each test keeps to its own
 * city, so the cars other tests put on the shared server stay out of its list.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTabTest {

    @After
    public void end() {
        AppProcess.end();
    }

    /** A car put up for sale (reviewed) by the dealer: the catalog car, its city and price. */
    static String car(DealerFixture me, String carId, String cityId, String price, String picUrls) throws Exception {
        String id = me.call("/api/carSource/saveCarSource", "carId", carId, "cityId", cityId, "registeredYear", "2014",
                "registeredMonth", "6", "mileage", "3.5", "price", price, "tags", "", "emissionStandard", "国四",
                "picUrls", picUrls).getString("response");
        StubServer.approveCarSource(id);
        return id;
    }

    /** A dealer logged in to the app, whose list is kept to one province and city. */
    static DealerFixture dealerIn(String provinceId, String cityId) throws Exception {
        DealerFixture me = DealerFixture.create("李四").useInApp();
        PrefStore.setFilterLocationProvinceId(provinceId);
        PrefStore.setFilterLocationCityId(cityId);
        return me;
    }

    /** The main screen opened on the Cars tab, as the app opens it, once its list has n cars. */
    static MainActivity openCarsTab(final int n) {
        final MainActivity main = AppProcess.launch(MainActivity.class, null);
        // the window focus a device gives the resumed screen (Robolectric's setup gives none);
        // the brand panel's pages act only with it
        focus(main);
        AppProcess.waitFor(n + " cars listed", () -> posts(main).size() == n);
        return main;
    }

    /** The window focus a device gives the resumed screen (Robolectric's setup gives none). */
    static void focus(Activity main) {
        ((ShadowViewRootImpl) Shadow.extract(main.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
    }

    static ListView list(Activity main) {
        return (ListView) main.findViewById(R.id.listview);
    }

    /** The cars the list holds, in order. */
    static List<Post> posts(Activity main) {
        List<Post> posts = new ArrayList<Post>();
        ListAdapter adapter = list(main).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                posts.add((Post) adapter.getItem(i));
            }
        }
        return posts;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's header with the total and the subscribe button. */
    static View listHeader(Activity main) {
        return list(main).getAdapter().getView(1, null, list(main));
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets what the main screen opened by itself (its first-run guide, a promo). */
    static void drainStarted() {
        while (nextStarted() != null) {
            // set aside
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger pulling the list down from its top, as far as the given distance. */
    static void pullDown(ListView list, int distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 10 + distance; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            // the header grows by what it was laid out at, so each step is laid out first
            idle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 40, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void listsCarsOnSaleRefreshesAndLoadsMore() throws Exception {
        DealerFixture me = dealerIn("130000", "130200");
        for (int i = 0; i < 12; i++) {
            car(me, "100001", "130200", String.valueOf(10 + i), "");
        }
        MainActivity main = openCarsTab(10);
        assertEquals("共12辆", text(listHeader(main), R.id.subscribe_cars_count));
        assertEquals(View.GONE, main.findViewById(R.id.loading_animation).getVisibility());

        // load more: the list's footer
        ListView list = list(main);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        AppProcess.waitFor("the second page", () -> posts(main).size() == 12);

        // pull to refresh: page one again, with the new total
        car(me, "100003", "130200", "30", "");
        pullDown(list, 600);
        AppProcess.waitFor("the refreshed total", () -> "共13辆".equals(text(listHeader(main), R.id.subscribe_cars_count)));
        assertEquals(10, posts(main).size());
    }

    @Test
    public void rowsOpenTheOwnersPageAndThePictures() throws Exception {
        DealerFixture me = dealerIn("130000", "130300");
        String picture = DealerFixture.upload(Color.GREEN);
        car(me, "100001", "130300", "12", picture);
        MainActivity main = openCarsTab(1);
        drainStarted();
        ListView list = list(main);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("李四", text(row, R.id.real_name));

        row.findViewById(R.id.avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = nextStarted();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(me.id, home.getStringExtra("extra_user_id"));

        row.findViewById(R.id.car_detail_thumb1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pictures = nextStarted();
        assertEquals(ImageViewActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(0, pictures.getIntExtra("extra_selected_item", -1));
        assertEquals(1, pictures.getStringArrayListExtra("extra_image_urls").size());
    }

    @Test
    public void forbiddenAnswerOpensTheLoginScreen() throws Exception {
        dealerIn("130000", "130400");
        PrefStore.setLoginToken("expired");
        final MainActivity main = AppProcess.launch(MainActivity.class, null);
        AppProcess.waitFor("the main screen to close", main::isFinishing);
        boolean login = false;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            login |= LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void filterPanelsSaveAndRefreshWithTheirParameters() throws Exception {
        DealerFixture me = dealerIn("130000", "130500");
        car(me, "100001", "130500", "8", "");
        car(me, "100011", "130500", "30", "");
        // a car registered this year, the last put up (so listed first)
        StubServer.approveCarSource(me.call("/api/carSource/saveCarSource", "carId", "100003", "cityId", "130500",
                "registeredYear", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), "registeredMonth", "1",
                "mileage", "1", "price", "9", "tags", "", "emissionStandard", "国四", "picUrls", "").getString("response"));
        MainActivity main = openCarsTab(3);

        main.findViewById(R.id.car_list_price).performClick();
        View panel = main.findViewById(R.id.filter_price);
        idle(500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.selector_price).getVisibility());

        main.findViewById(R.id.price_5to10w).performClick();
        assertEquals(FilterPrice.W5_10W, PrefStore.getFilterPrice());
        AppProcess.waitFor("the cars from 5 to 10", () -> posts(main).size() == 2);
        assertEquals("100003", posts(main).get(0).getCarId());
        idle(500);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("5-10万", text(main.findViewById(R.id.filter_bar), R.id.car_list_price));

        // the sort panel: cheapest first; the age panel: this year's car alone
        main.findViewById(R.id.car_list_sort).performClick();
        idle(500);
        main.findViewById(R.id.sort_price).performClick();
        assertEquals(FilterSort.PRICE, PrefStore.getFilterSort());
        AppProcess.waitFor("the cheaper car first", () -> !posts(main).isEmpty() && "100001".equals(posts(main).get(0).getCarId()));
        assertEquals(2, posts(main).size());
        main.findViewById(R.id.car_list_age).performClick();
        idle(500);
        main.findViewById(R.id.coty_1down).performClick();
        assertEquals(FilterCoty.Y1_DOWN, PrefStore.getFilterCoty());
        AppProcess.waitFor("the car under a year old", () -> posts(main).size() == 1);
        assertEquals("100003", posts(main).get(0).getCarId());
    }

    @Test
    public void brandPanelFiltersByBrandManufacturerAndSeries() throws Exception {
        DealerFixture me = dealerIn("130000", "130600");
        car(me, "100001", "130600", "20", "");
        car(me, "100011", "130600", "20", "");
        MainActivity main = openCarsTab(2);

        main.findViewById(R.id.car_list_brand).performClick();
        idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.filter_brand).getVisibility());
        ListView brands = (ListView) main.findViewById(R.id.filter_brand).findViewById(R.id.brand_listview);
        row(brands, CarBrandListItemContentView.class, "奥迪").performClick();
        idle(500);
        ListView series = (ListView) main.findViewById(R.id.filter_brand).findViewById(R.id.car_series_listview);
        row(series, CarModelListItemContentView.class, "奥迪A4L").performClick();

        assertEquals("奥迪", PrefStore.getFilterBrand());
        assertEquals("一汽-大众奥迪", PrefStore.getFilterProductor());
        assertEquals("奥迪A4L", PrefStore.getFilterModel());
        AppProcess.waitFor("the Audi A4L alone", () -> posts(main).size() == 1);
        assertEquals("100001", posts(main).get(0).getCarId());
        assertEquals("奥迪A4L", text(main.findViewById(R.id.filter_bar), R.id.car_list_brand));
    }

    @Test
    public void cityLabelAndSeniorFilterChooseWhatIsListed() throws Exception {
        DealerFixture me = dealerIn(null, null);
        car(me, "100001", "130700", "3", "");
        car(me, "100011", "130700", "20", "");
        MainActivity main = AppProcess.launch(MainActivity.class, null);
        AppProcess.waitFor("the whole country's cars", () -> posts(main).size() >= 2);
        drainStarted();
        assertEquals("全国", text(main.findViewById(R.id.titleBar_v2), R.id.title_bar_cars_city));

        // the city label: the location selector, whose answer the title and the list take
        main.findViewById(R.id.title_bar_cars_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent selector = nextStarted();
        assertEquals(LocationSelectorActivity.class.getName(), selector.getComponent().getClassName());
        Intent chosen = new Intent().putExtra("extra_province_id", "130000").putExtra("extra_city_id", "130700");
        shadowOf(main).receiveResult(selector, Activity.RESULT_OK, chosen);
        AppProcess.waitFor("the cars of 张家口", () -> posts(main).size() == 2);
        assertEquals("张家口市", text(main.findViewById(R.id.titleBar_v2), R.id.title_bar_cars_city));
        assertEquals("130700", PrefStore.getFilterLocationCityId());

        // the senior filter over a saved brand, maker and model: a brand alone, a price box, confirmed
        PrefStore.setFilterBrand("大众");
        PrefStore.setFilterProductor("一汽-大众");
        PrefStore.setFilterModel("速腾");
        main.findViewById(R.id.title_bar_cars_senior_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent seniorIntent = nextStarted();
        assertEquals(SeniorFilterActivity.class.getName(), seniorIntent.getComponent().getClassName());
        SeniorFilterActivity senior = AppProcess.launch(SeniorFilterActivity.class, seniorIntent);
        assertEquals(View.GONE, senior.findViewById(R.id.telvolin_base_title).getVisibility()); // its own bar only
        senior.findViewById(R.id.filterByCarType).performClick();
        shadowOf(senior).receiveResult(shadowOf(senior).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_car_brand_name", "奥迪"));
        senior.findViewById(R.id.price_under_5w).performClick();
        senior.findViewById(R.id.filterByLocation).performClick();
        shadowOf(senior).receiveResult(shadowOf(senior).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_province_id", "130000"));
        senior.findViewById(R.id.confirm).performClick();
        assertTrue(senior.isFinishing());
        assertEquals(FilterPrice.W5_DOWN, PrefStore.getFilterPrice());
        // the old maker and model go with the old brand
        assertEquals("奥迪", PrefStore.getFilterBrand());
        assertNull(PrefStore.getFilterProductor());
        assertNull(PrefStore.getFilterModel());
        shadowOf(main).receiveResult(seniorIntent, Activity.RESULT_OK, null);
        focus(main);
        AppProcess.waitFor("the car under 5", () -> posts(main).size() == 1);
        assertEquals("100001", posts(main).get(0).getCarId());
        assertEquals("河北省", text(main.findViewById(R.id.titleBar_v2), R.id.title_bar_cars_city));
    }

    @Test
    public void subscribesToTheCurrentFilterOnce() throws Exception {
        DealerFixture me = dealerIn("130000", "130800");
        car(me, "100001", "130800", "8", "");
        MainActivity main = openCarsTab(1);
        drainStarted();
        // a place alone is no filter to subscribe to
        assertEquals(View.GONE, listHeaderContainer(main).getVisibility());

        PrefStore.setFilterPrice(FilterPrice.W5_10W);
        main.findViewById(R.id.tab_cars).performClick();
        // the header shows with the refresh; the check's answer sets the button and opens the guide
        AppProcess.waitFor("the subscription check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent guide = nextStarted();
        assertEquals(SubscribeGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(View.VISIBLE, listHeaderContainer(main).getVisibility());
        assertEquals("订阅", text(listHeaderContainer(main), R.id.subscribe_button));

        listHeaderContainer(main).findViewById(R.id.subscribe_button).performClick();
        AppProcess.waitFor("subscribed", () -> "已订阅".equals(text(listHeaderContainer(main), R.id.subscribe_button)));
        JSONArray rules = new JSONArray(me.call("/api/subscription/getList").getString("response"));
        assertEquals(1, rules.length());

        // refreshed again: the server knows the rule, and the guide does not come back
        main.findViewById(R.id.tab_cars).performClick();
        AppProcess.waitFor("the refresh", () -> posts(main).size() == 1);
        idle(200);
        AppProcess.waitFor("already subscribed", () -> !listHeaderContainer(main).findViewById(R.id.subscribe_button).isEnabled());
        assertNull(nextStarted());
    }

    /** The subscribe bar inside the list's header (the list's second header view). */
    static View listHeaderContainer(Activity main) {
        return listHeader(main).findViewById(R.id.subscribe_container);
    }
}
