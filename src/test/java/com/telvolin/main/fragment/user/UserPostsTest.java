/*
 * Tests the three car lists UserPostsActivity shows when opened from the Self tab: on sale, in
 * review and offline. It covers their paging, the counts in the tab titles and the actions in each
 * row's popup menu. Helpers find a page fragment by type, wait until a list holds a given number
 * of rows, then tap the first row's menu button and an entry of its popup, and check the edit
 * screen an entry started. Cars are set up through DealerFixture. Results are read from fragment
 * adapters, tab texts, toasts and the car's status on the server.
 */
package com.telvolin.main.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.UserPostsActivity;
import com.telvolin.main.model.Post;
import com.telvolin.post.PostEditActivity;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My cars: the three lists opened from the Self tab, their counts and their row menus. */
@RunWith(RobolectricTestRunner.class)
public class UserPostsTest {

    @After
    public void end() {
        AppProcess.end();
    }

    private static UserPostsActivity open(int entry) {
        // Opens the Self tab for the fixed user, then the given count button, and returns the
        // UserPostsActivity that click started.
        return DealerFixture.openFromSelfTab(DealerFixture.openSelfTab("张三"), entry, UserPostsActivity.class);
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError if none is attached yet.
     */
    private static <T extends Fragment> T page(UserPostsActivity posts, Class<T> type) {
        for (Fragment f : posts.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** Waits for n rows, then taps the first row's menu button and an entry of the menu it pops up. */
    private static void menu(ListView list, int rows, int button, Supplier<PopupWindow> popup, int entry) {
        // The adapter counts header and footer views too, so with one header and one footer a
        // single row gives a count of 3. The child-count check waits until the first row after the
        // headers is laid out, since getChildAt would return null before then.
        AppProcess.waitFor(rows + " rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + rows
                && list.getChildCount() > list.getHeaderViewsCount());
        // The first row sits at child index getHeaderViewsCount. The popup is fetched through the
        // supplier only after the button click, so it is whatever the fragment holds at that
        // point.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(button).performClick();
        popup.get().getContentView().findViewById(entry).performClick();
    }

    /** The edit screen a row menu started, with the row's car. */
    private static void editStarted(String car) {
        // Takes the next queued Intent, so it must run right after the menu entry that starts the
        // edit screen.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(car, ((Post) edit.getSerializableExtra("extra_post")).getId());
    }

    private static String text(UserPostsActivity posts, int id) {
        return ((TextView) posts.findViewById(id)).getText().toString();
    }

    private static String toastMessage() {
        // Reads the R.id.message view inside the latest toast's view rather than the toast's plain
        // text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void onSaleRowRefreshesUntilTheQuotaThenGoesOffline() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        String car = me.sell("", Color.RED);
        UserPostsActivity posts = open(R.id.onsale_btn);
        OnSaleFragment onSale = page(posts, OnSaleFragment.class);

        menu(onSale.listView, 1, R.id.rl_post_detail, () -> onSale.popupWindow, R.id.refresh);
        AppProcess.waitFor("the refresh", () -> ShadowToast.getLatestToast() != null);
        // The first refresh uses one of ten, so the toast reports nine left, and the on-sale tab
        // title still counts one car.
        assertEquals("今天还有9次刷新机会", toastMessage());
        assertEquals("在售1", text(posts, R.id.hottest_tab));

        // Nine more refreshes through the fixture use up the remaining quota, so the next refresh
        // from the menu is refused with the expected message.
        for (int i = 0; i < 9; i++) {
            me.call("/api/carSource/refresh", "id", car);
        }
        menu(onSale.listView, 1, R.id.rl_post_detail, () -> onSale.popupWindow, R.id.refresh);
        AppProcess.waitFor("the refusal", () -> "身份认证后每天有10次刷新".equals(toastMessage()));

        menu(onSale.listView, 1, R.id.rl_post_detail, () -> onSale.popupWindow, R.id.edit);
        editStarted(car);

        menu(onSale.listView, 1, R.id.rl_post_detail, () -> onSale.popupWindow, R.id.offshelf);
        // Taking the car offline empties the on-sale list, sets OFFLINE on the server and raises
        // the offline tab count to one.
        AppProcess.waitFor("the car gone from the list", () -> onSale.adapter.getCount() == 0);
        assertEquals("OFFLINE", me.carSource(car).getString("status"));
        AppProcess.waitFor("the new counts", () -> "已下架1".equals(text(posts, R.id.area_tab)));
    }

    @Test
    public void onSaleListLoadsTheNextPage() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        // Eleven cars fill a first page of ten and leave one for the second page.
        for (int i = 0; i < 11; i++) {
            me.sell("", Color.RED); // a car on sale has its pictures
        }
        OnSaleFragment onSale = page(open(R.id.onsale_btn), OnSaleFragment.class);
        AppProcess.waitFor("the first page", () -> onSale.adapter.getCount() == 10);
        ListView list = onSale.listView;
        // The footer is the adapter's last item; its view is built with getView and clicked to ask
        // for the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer
        AppProcess.waitFor("the second page", () -> onSale.adapter.getCount() == 11);
    }

    @Test
    public void reviewedCarIsDeletedAndOfflineCarPutOnSaleAgain() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        String reviewed = me.sell("", Color.RED);
        // One car is moved to review and another taken offline, so each of those two pages starts
        // with exactly one row.
        me.call("/api/carSource/changeStatus", "id", reviewed, "status", "AUTHENTICATING");
        String offline = me.sell("", Color.BLUE);
        me.call("/api/carSource/changeStatus", "id", offline, "status", "OFFLINE");
        UserPostsActivity posts = open(R.id.authing_btn);
        AuthingFragment authing = page(posts, AuthingFragment.class);
        menu(authing.listView, 1, R.id.btn_post_menu_open, () -> authing.optionMenu, R.id.btn_modify);
        editStarted(reviewed);
        // Deleting the reviewed car empties that list and brings the in-review tab title down to
        // zero.
        menu(authing.listView, 1, R.id.btn_post_menu_open, () -> authing.optionMenu, R.id.btn_delete);
        AppProcess.waitFor("the car deleted", () -> authing.adapter.getCount() == 0);
        AppProcess.waitFor("the new counts", () -> "审核中0".equals(text(posts, R.id.new_tab)));

        // Tapping the offline tab attaches OfflineFragment, which page then finds.
        posts.findViewById(R.id.area_tab).performClick();
        OfflineFragment offlineList = page(posts, OfflineFragment.class);
        menu(offlineList.listView, 1, R.id.btn_post_menu_open, () -> offlineList.optionMenu, R.id.btn_modify);
        editStarted(offline);
        // Re-editing takes the offline car out of the offline list and puts it back to
        // AUTHENTICATING on the server.
        menu(offlineList.listView, 1, R.id.btn_post_menu_open, () -> offlineList.optionMenu, R.id.btn_reedit);
        AppProcess.waitFor("the car back in review", () -> offlineList.adapter.getCount() == 0);
        assertEquals("AUTHENTICATING", me.carSource(offline).getString("status"));
    }

    @Test
    public void recreatedScreenLoadsItsPagesAndAnEditShowsTheFirstOfflinePageAgain() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        for (int i = 0; i < 11; i++) {
            // Eleven offline cars: a first page of ten and one more on a second page.
            me.call("/api/carSource/changeStatus", "id", me.sell("", Color.RED), "status", "OFFLINE");
        }
        DealerFixture.openSelfTab("张三").findViewById(R.id.offline_btn).performClick();
        // The Intent the click queued is used to build the activity with a Robolectric controller,
        // so the test drives its lifecycle directly.
        ActivityController<UserPostsActivity> screen = Robolectric.buildActivity(UserPostsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The checks below use the recreated instance from screen.get, not the one that was set up
        // first.
        screen.recreate(); // as on a rotation
        UserPostsActivity posts = screen.get();
        OfflineFragment offline = page(posts, OfflineFragment.class);
        AppProcess.waitFor("the first page", () -> offline.adapter.getCount() == 10);
        ListView list = offline.listView;
        String token = PrefStore.getLoginToken();
        // With a bad token, the second page request fails and shows the expired-login toast. The
        // real token is then restored and the footer clicked again, so the list reaches 11 rows.
        PrefStore.setLoginToken("expired"); // the second page fails once, then is asked for again
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer
        AppProcess.waitFor("the failed page", () -> "登录已经失效请重新登录！".equals(ShadowToast.getTextOfLatestToast()));
        PrefStore.setLoginToken(token);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer
        menu(list, 11, R.id.btn_post_menu_open, () -> offline.optionMenu, R.id.btn_modify);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Pausing before the result is delivered and resuming after it follows the order an
        // activity goes through when a screen started on top of it returns.
        screen.pause(); // under the edit screen
        shadowOf(posts).receiveResult(edit, Activity.RESULT_OK, null); // the car saved
        screen.resume();
        // An OK result reloads the offline list from its first page, so the count drops from 11 to
        // 10 rather than keeping both pages loaded.
        AppProcess.waitFor("the list reloaded", () -> offline.adapter.getCount() != 11);
        assertEquals(10, offline.adapter.getCount()); // the first page again, not the second one
        // Runs the controller through pause, stop and destroy, so the activity ends before
        // AppProcess.end.
        screen.pause().stop().destroy();
    }
}
