/*
 * Opens CarDetailsActivity for cars that DealerFixture dealers post, mostly through
 * openFromCarsTab. It checks what the screen shows and what its buttons do: pictures, tags,
 * prices, the owner, favourites, share, call, chat, edit, taking a car offline, delete, and
 * putting a car back on sale. loaded() waits until the reload from the server has bound the post.
 * Before that, the owner's on-sale count is missing and the favourite box has no listener.
 * nextStarted() reads started activities from Robolectric's record, confirm() taps the latest
 * dialog, and carSource and call read the server's state.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.main.MainActivity;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.Post;
import com.telvolin.post.PostEditActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A car's details, opened from the Cars tab, and what the screen offers on it. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailsActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the reload from the server has bound the post (the favourite box is live). */
    private static void loaded(final CarDetailsActivity details) {
        // Both parts must hold: the owner line shows the on-sale count, and the favourite box has
        // its listener.
        AppProcess.waitFor("the car's details and the owner's on-sale count", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                return text(details, R.id.car_details_authinfo).startsWith("在售车源")
                        && listening(details.favCheckBox);
            }
        });
    }

    /** Whether the favourite box sends a request when tapped (its listener is attached). */
    private static boolean listening(CheckBox box) {
        // Reads the CheckBox's private listener field by reflection, since the widget has no
        // getter for it; null means a tap would only toggle locally.
        return ReflectionHelpers.getField(box, "mOnCheckedChangeListener") != null;
    }

    private static void confirm(int button) {
        // Uses the latest shown dialog, so the click that opens it must come just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
    }

    /**
     * Turns the checked exception into an AssertionError, so the lookup can be used inside a
     * waitFor lambda.
     */
    private static String status(DealerFixture owner, String carId) {
        try {
            return owner.carSource(carId).getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheCarItsPicturesTagsAndOwner() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        // The tags are comma-separated and each colour becomes one picture, so this car has two
        // tags and two pictures.
        String carId = seller.sell("急售,可按揭", Color.RED, Color.GREEN);
        DealerFixture.create("张三").useInApp();

        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);

        assertEquals("奥迪 奥迪A4L 奥迪A4L 2014款 1.6L 手动舒适型", text(details, R.id.car_details_carname));
        // The counter is the current position plus one over the total: position 0 of 2 gives
        // "1/2".
        assertEquals("1/2", text(details, R.id.pager_count));
        assertEquals(2, ((ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals("急售", text(details, R.id.tag1));
        // With two tags, the second fills tag2 and tag3 stays hidden.
        assertTrue(shown(details, R.id.tag2) && !shown(details, R.id.tag3));
        assertEquals("11", text(details, R.id.car_details_pfprice));
        assertEquals("12.5万", text(details, R.id.car_details_cprice));
        assertEquals("3.5万公里", text(details, R.id.car_details_mileage));
        assertEquals("2014年6月", text(details, R.id.car_details_registration));
        assertEquals("在售车源1辆", text(details, R.id.car_details_authinfo));
        assertEquals("李四", text(details, R.id.car_details_seller_name));
        // The viewer is not the seller, so the visitor bar shows and the owner bar is hidden.
        assertTrue(shown(details, R.id.car_details_bottom_visitor) && !shown(details, R.id.car_details_bottom_owner));

        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("2/2", text(details, R.id.pager_count));

        details.findViewById(R.id.car_details_all_cars).performClick();
        Intent home = nextStarted();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The seller's home page is opened by the seller's id.
        assertEquals(seller.id, home.getStringExtra("extra_user_id"));
    }

    @Test
    public void sixTagsFillTheFiveTagViews() throws Exception {
        DealerFixture seller = DealerFixture.create("赵六");
        String carId = seller.sell("急售,可按揭,准新车,无事故,原版漆,包过户", Color.RED);
        DealerFixture.create("张三").useInApp();

        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        // tag5 holds the fifth of the six tags, so the sixth has no view.
        assertEquals("原版漆", text(details, R.id.tag5));
        assertTrue(shown(details, R.id.tag5));
    }

    @Test
    public void aPostWithoutTagsHidesTheTagRow() throws Exception {
        DealerFixture seller = DealerFixture.create("王五");
        String carId = seller.sell("", Color.RED);
        DealerFixture.create("张三").useInApp();
        // A post as another screen hands it over, read from a list that carries no tags.
        JSONObject json = seller.carSource(carId);
        // Dropping the tags key mimics a post read from a list that carries none.
        json.remove("tags");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class);
        intent.putExtra("extra_post", Post.createFromJsonObject(json));

        CarDetailsActivity details = AppProcess.launch(CarDetailsActivity.class, intent);
        // Checked before and after the reload, so the reload must not bring the tag row back
        // either.
        assertFalse(shown(details, R.id.tag_container));
        loaded(details);
        assertFalse(shown(details, R.id.tag_container));
        assertFalse(details.isFinishing());
    }

    @Test
    public void withoutAPostTheScreenCloses() {
        // The only test here without DealerFixture, so it starts the server itself.
        AppProcess.startServer();
        // An intent without extra_post: the screen shows a toast and finishes during launch.
        CarDetailsActivity details = AppProcess.launch(CarDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class));
        assertTrue(details.isFinishing());
        assertEquals("打开车源详情出错！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAddsAndRemovesOnTheServer() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        DealerFixture me = DealerFixture.create("张三").useInApp();
        final CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        final CheckBox fav = (CheckBox) details.findViewById(R.id.car_details_favorite);

        fav.performClick();
        // The label changes only after the server answers, so the test polls the text and not the
        // checked state.
        AppProcess.waitFor("the favourite added", () -> "已收藏".contentEquals(fav.getText()));
        assertTrue(fav.isChecked());
        // favourites() reads the user's server-side list: the one car id, then empty after
        // removal.
        assertEquals(carId, me.favourites());

        fav.performClick();
        AppProcess.waitFor("the favourite removed", () -> "收藏".contentEquals(fav.getText()));
        assertFalse(fav.isChecked());
        assertEquals("", me.favourites());
    }

    @Test
    public void aRefusedFavouriteRevertsTheBox() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        DealerFixture.create("张三").useInApp();
        final CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        final CheckBox fav = (CheckBox) details.findViewById(R.id.car_details_favorite);

        // The server refuses the expired token, so the box must revert its check, its label and
        // its listener.
        PrefStore.setLoginToken("expired");
        fav.performClick();
        AppProcess.waitFor("the refusal", () -> "添加收藏失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fav.isChecked());
        assertEquals("收藏", fav.getText().toString());
        // the box is live again: the next tap sends a request again
        assertTrue(listening(fav));
    }

    @Test
    public void sharesTheCarToWeChat() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        DealerFixture.create("张三").useInApp();
        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        // Cleared so that only the two share requests below appear in the log.
        ShadowLog.clear();

        details.findViewById(R.id.car_details_share).performClick();
        confirm(R.id.dialog_share_session);
        details.findViewById(R.id.car_details_share).performClick();
        confirm(R.id.dialog_share_timeline);

        // Each share request logs one line under WXAPI: first the session share, then the timeline
        // share.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("WXAPI");
        assertEquals(2, shared.size());
        String session = shared.get(0).msg;
        assertTrue(session, session.startsWith("share to session"));
        assertTrue(session, session.contains("title=一汽-大众奥迪 奥迪A4L"));
        assertTrue(session, session.contains("description=上牌2014年6月  3.5万公里  国四  奥迪A4L 2014款 1.6L 手动舒适型"));
        assertTrue(session, session.contains("/wap/carSource/detail?id=" + carId));
        // The line must not report an empty thumbnail, so the car's picture was attached.
        assertFalse(session, session.contains("thumb=0 bytes"));
        assertTrue(shared.get(1).msg.startsWith("share to timeline"));
    }

    @Test
    public void callsTheOwnerAndTheHotlineForTheServiceNumber() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        // A dealer with this phone is treated as the service account, whose calls go to the
        // hotline instead.
        DealerFixture service = DealerFixture.create("13800000000", "客服车源");
        String serviceCarId = service.sell("", Color.RED);
        DealerFixture.create("张三").useInApp();

        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        details.findViewById(R.id.car_details_call).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // A plain car calls its seller: ACTION_CALL with a tel: URI of the seller's phone.
        assertEquals("tel:" + seller.phone, call.getData().toString());

        details = DealerFixture.openFromCarsTab(serviceCarId);
        details.findViewById(R.id.car_details_call).performClick();
        // Compared as written, including its mixed dash characters.
        assertEquals("400－0000-000", nextStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void chatsWithTheOwnerAboutTheCar() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        DealerFixture.create("张三").useInApp();
        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);

        details.findViewById(R.id.car_details_sharebottom).performClick();
        // The chat intent carries the seller as a User and a prefilled line built from the
        // registration date and the car name.
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(seller.id, ((com.telvolin.main.model.User) chat.getSerializableExtra("extra_user")).getId());
        assertEquals("我对您发的车源 “2014年6月 奥迪奥迪A4L奥迪A4L 2014款 1.6L 手动舒适型” 感兴趣",
                chat.getStringExtra("extra_post_info"));
        // The seller is stored in UserDatabase under the key id_phone before the chat opens.
        assertTrue(UserDatabase.getInstance(details).hasUser(seller.id + "_" + seller.phone));
    }

    @Test
    public void myOwnCarCanBeEditedAndTakenOffline() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        String carId = me.sell("急售", Color.RED);

        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        // The app's user is the seller here, so the owner bar replaces the visitor bar and edit is
        // shown.
        assertTrue(shown(details, R.id.car_details_bottom_owner) && !shown(details, R.id.car_details_bottom_visitor));
        assertTrue(shown(details, R.id.car_details_edit));

        details.findViewById(R.id.car_details_edit).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult edit =
                shadowOf(details).getNextStartedActivityForResult();
        assertEquals(PostEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(0, edit.requestCode);
        assertEquals(carId, ((Post) edit.intent.getSerializableExtra("extra_post")).getId());
        // A cancelled edit keeps the screen open; only RESULT_OK closes it.
        shadowOf(details).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(details.isFinishing());
        shadowOf(details).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertTrue(details.isFinishing());

        final CarDetailsActivity again = DealerFixture.openFromCarsTab(carId);
        loaded(again);
        again.findViewById(R.id.car_details_brand_history).performClick();
        // The first take-offline dialog is cancelled and the second confirmed; only the final
        // server status is checked.
        confirm(R.id.confirm_bar_cancel);
        again.findViewById(R.id.car_details_brand_history).performClick();
        confirm(R.id.confirm_bar_confirm);
        AppProcess.waitFor("the screen to close", again::isFinishing);
        assertEquals("OFFLINE", me.carSource(carId).getString("status"));
    }

    @Test
    public void myOwnCarCanBeDeletedAndAnOfflineOnePutOnSale() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        String carId = me.sell("急售", Color.RED);
        String offlineId = me.sell("", Color.BLUE);
        // Takes the second car offline directly on the server, before the screen opens.
        me.call("/api/carSource/changeStatus", "id", offlineId, "status", "OFFLINE");

        final CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        loaded(details);
        details.findViewById(R.id.car_details_delete).performClick();
        confirm(R.id.confirm_bar_confirm);
        AppProcess.waitFor("the screen to close", details::isFinishing);
        // the server no longer has it
        assertEquals(400, me.call("/api/carSource/getDetail", "id", carId).getJSONObject("responseHeader").getInt("status"));

        // an offline car, opened from my cars: it goes back on sale (under review) without a question
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class);
        // Built from me.post instead of the Cars tab, as the user's own car list hands it over.
        intent.putExtra("extra_post", me.post(offlineId));
        CarDetailsActivity offline = AppProcess.launch(CarDetailsActivity.class, intent);
        assertFalse(shown(offline, R.id.car_details_edit));
        // On an offline car, the same button puts the car back up for review without a dialog.
        offline.findViewById(R.id.car_details_brand_history).performClick();
        AppProcess.waitFor("the car back under review",
                () -> "AUTHENTICATING".equals(status(me, offlineId)));
    }

    @Test
    public void openingAnotherCarClosesTheFirst() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        String carId = seller.sell("急售", Color.RED);
        String otherId = seller.sell("", Color.BLUE);
        DealerFixture.create("张三").useInApp();
        MainActivity main = DealerFixture.tapCarInCarsTab(carId);
        // The tap only records the start, so the details screen is launched from that recorded
        // intent.
        CarDetailsActivity details = AppProcess.launch(CarDetailsActivity.class, nextStarted());

        // An OpenCarDetailsEvent on the main bus makes the open details screen finish and start a
        // new one, while the main screen stays.
        BusHolder.mainBus.post(OpenCarDetailsEvent.of(seller.post(otherId)));
        assertTrue(details.isFinishing());
        assertEquals(CarDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }
}
