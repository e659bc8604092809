/*
 * Drives the Self tab of the main screen under Robolectric for a dealer set up through
 * DealerFixture. It checks the profile text and car counts the tab shows, the Intent or
 * ObjectCache entries each tappable entry produces, and the share dialog's logged shares, QR code
 * and copied link. Clicks are read back from the shadow application's queue of started activities,
 * so each click consumes one queued Intent. Dialogs are read through ShadowDialog's latest dialog,
 * and shares through log entries under the WXAPI tag, so the log is cleared before each share.
 */
package com.telvolin.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.common.PostManager;
import com.telvolin.main.MainActivity;
import com.telvolin.main.activity.CommonWebViewActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.EditUserInfoActivity;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.SettingsActivity;
import com.telvolin.main.activity.UserAuthActivity;
import com.telvolin.main.activity.UserCollectActivity;
import com.telvolin.main.activity.UserFriendsActivity;
import com.telvolin.main.activity.UserPostsActivity;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.main.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Self tab: my profile and counts, what each entry opens, and sharing my shop. */
@RunWith(RobolectricTestRunner.class)
public class SelfTabTest {

    /**
     * Runs after every test, passed or failed, so AppProcess.end is called once per test.
     */
    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Static and package-visible; it passes the real name to DealerFixture.openSelfTab and returns
     * the MainActivity it gives.
     */
    static MainActivity openSelfTab(String realName) {
        return DealerFixture.openSelfTab(realName);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The queue is consumed in order, so this returns null when the click started nothing, and it
     * would return an Intent left over from an earlier click if one were still queued.
     */
    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares icons by the drawable resource id Robolectric recorded for the ImageView's
     * drawable, not by pixels.
     */
    private static int iconOf(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsMyProfileAndCounts() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        me.call("/api/user/save", "realName", "张三", "slogan", "好车多多", "avatarUrl", DealerFixture.upload(Color.RED));
        // Three cars are sold, the third is taken offline and one more is saved through
        // saveCarSource. That gives the expected counts: on sale 2 (the first two), in review 1
        // (the saved one) and offline 1 (the third).
        me.sell("", Color.RED);
        String second = me.sell("", Color.RED);
        String third = me.sell("", Color.RED);
        me.call("/api/carSource/changeStatus", "id", third, "status", "OFFLINE");
        me.call("/api/carSource/saveCarSource", "carId", "100001", "cityId", "110000", "registeredYear", "2013",
                "registeredMonth", "1", "price", "8", "tags", "", "picUrls", DealerFixture.upload(Color.BLUE));

        MainActivity main = openSelfTab("张三");
        // No company was saved for this user, so the company line shows its placeholder text.
        assertEquals("暂无所在公司信息", text(main, R.id.profile_user_company));
        assertEquals("好车多多", text(main, R.id.profile_user_slogan));
        assertEquals("2", text(main, R.id.profile_on_sale_cars_count));
        assertEquals("1", text(main, R.id.profile_authenticating_cars_count));
        assertEquals("1", text(main, R.id.profile_off_line_cars_count));
        // The user is not authenticated, so both the large and the small auth icons must come from
        // the unauthenticated drawable.
        assertEquals(R.drawable.ic_auth_unauth, iconOf(main, R.id.profile_auth_icon));
        assertEquals(R.drawable.ic_auth_unauth, iconOf(main, R.id.profile_auth_icon_small));

        // the counts follow the app's own count events: a car taken offline elsewhere
        me.call("/api/carSource/changeStatus", "id", second, "status", "OFFLINE");
        // Asking PostManager for the counts again is what carries the change into the tab. The
        // wait is needed because the new numbers do not arrive before this call returns: with the
        // second car offline, offline reads 2 and on sale reads 1.
        PostManager.getInstance().queryStatusCounts(me.id);
        AppProcess.waitFor("the new counts", () -> "2".equals(text(main, R.id.profile_off_line_cars_count)));
        assertEquals("1", text(main, R.id.profile_on_sale_cars_count));
        // A CarCountEvent posted on the main bus updates the in-review count with no server call.
        // With 1 and 5 the in-review line reads 5, and it is checked right after the post with no
        // wait.
        BusHolder.mainBus.post(CarCountEvent.of(1, 5));
        assertEquals("5", text(main, R.id.profile_authenticating_cars_count));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        // The avatar URL is kept so the image viewer's first URL can be compared with it.
        String avatar = DealerFixture.upload(Color.RED);
        me.call("/api/user/save", "realName", "张三", "avatarUrl", avatar);
        me.sell("", Color.RED);
        final MainActivity main = openSelfTab("张三");

        Intent edit = click(main, R.id.edit_btn);
        assertEquals(EditUserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the whole User as a Serializable extra, checked here by its id.
        assertEquals(me.id, ((User) edit.getSerializableExtra("extra_user")).getId());

        Intent avatarView = click(main, R.id.user_header);
        assertEquals(ImageViewActivity.class.getName(), avatarView.getComponent().getClassName());
        assertEquals(avatar, avatarView.getStringArrayListExtra("extra_image_urls").get(0));

        // The three count buttons all open UserPostsActivity and differ only in the selected-tab
        // extra, which is their index: on sale 0, in review 1, offline 2. Each passes an on-sale
        // count of 1, the single car sold above.
        int[] counts = {R.id.onsale_btn, R.id.authing_btn, R.id.offline_btn};
        for (int tab = 0; tab < counts.length; tab++) {
            Intent posts = click(main, counts[tab]);
            assertEquals(UserPostsActivity.class.getName(), posts.getComponent().getClassName());
            assertEquals(tab, posts.getIntExtra("extra_selected_tab", -1));
            assertEquals(me.id, posts.getStringExtra("extra_user_id"));
            assertEquals("1", posts.getStringExtra("extra_onsale_count"));
        }

        Intent auth = click(main, R.id.item_auth);
        assertEquals(UserAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("UN_AUTHENTICATED", auth.getStringExtra("extra_authenticate_type"));

        Intent price = click(main, R.id.item_pinggu);
        assertEquals(CommonWebViewActivity.class.getName(), price.getComponent().getClassName());
        // This entry passes its title and URL through ObjectCache rather than as Intent extras, so
        // the cache is read after the click.
        assertEquals("车价评估", ObjectCache.getInstance().get(IntentExtras.extraTitleName, String.class));
        assertEquals("http://www.che300.com/telvolin", ObjectCache.getInstance().get(IntentExtras.extraUrl, String.class));

        assertEquals(UserCollectActivity.class.getName(), click(main, R.id.item_collect).getComponent().getClassName());
        assertEquals(UserFriendsActivity.class.getName(), click(main, R.id.item_friends).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(main, R.id.item_settings).getComponent().getClassName());

        // customer service: a chat with the official user, fetched with the profile
        AppProcess.waitFor("the official user", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(tab -> tab instanceof SelfFragment && ((SelfFragment) tab).userInfo != null));
        Intent chat = click(main, R.id.item_feedback);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("extra_official", false));
        assertEquals("官方客服", ((User) chat.getSerializableExtra("extra_user")).getRealName());

        // invite: the app's own page goes to WeChat
        ShadowLog.clear();
        main.findViewById(R.id.item_invate_friend).performClick();
        // The invite dialog is the latest one shown. Tapping its timeline entry writes a WXAPI log
        // message that must start with the timeline marker and carry the app's home page link.
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("分享示例应用到", ((TextView) invite.findViewById(R.id.title)).getText().toString());
        invite.findViewById(R.id.wx_circle_friends).performClick();
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("WXAPI");
        assertTrue(shared.get(0).msg, shared.get(0).msg.startsWith("share to timeline"));
        assertTrue(shared.get(0).msg.contains("http://m.carshop.example/wap/application/home"));
    }

    @Test
    public void entriesDoNothingBeforeTheProfileLoads() throws Exception {
        DealerFixture.create("张三").useInApp();
        // Launches the main screen directly and never selects the Self tab, so SelfFragment never
        // loads a profile.
        MainActivity main = AppProcess.launch(MainActivity.class, null);
        // Drains every Intent started during launch, so the null check below sees only what the
        // two clicks start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the first-run guide
        }
        // the Self tab was never selected: no profile yet
        main.findViewById(R.id.item_settings).performClick();
        main.findViewById(R.id.edit_btn).performClick();
        // Neither settings nor edit starts an activity while there is no profile.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sharesMyShopAsCardQrCodeAndLink() throws Exception {
        DealerFixture me = DealerFixture.create("张三丰富").useInApp();
        me.call("/api/user/save", "realName", "张三丰富", "company", "丰富车行", "slogan", "诚信经营",
                "avatarUrl", DealerFixture.upload(Color.RED));
        me.sell("", Color.RED);
        MainActivity main = openSelfTab("张三丰富");
        // The link that every share path must carry, built from the user's id.
        String link = ApiUrls.wapUserHomePageUrl(me.id);

        ShadowLog.clear();
        main.findViewById(R.id.item_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享我的微车店", ((TextView) share.findViewById(R.id.share_title)).getText().toString());
        share.findViewById(R.id.share_to_moments_card).performClick();
        String card = ShadowLog.getLogsForTag("WXAPI").get(0).msg;
        assertTrue(card, card.startsWith("share to session"));
        // The card goes out as a session share. Its title is the real name, its description is the
        // company and slogan joined by a newline, and its object is the shop link.
        assertTrue(card, card.contains("title=张三丰富, description=丰富车行\n诚信经营, object=" + link));

        // The share dialog is opened again for each option, and each option is clicked on
        // whichever dialog was shown latest.
        main.findViewById(R.id.item_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qrcode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The four-character real name is cut to its first three characters plus an ellipsis
        // before the shop suffix. The count line reflects the one car on sale.
        assertEquals("张三丰...的微车店", ((TextView) qr.findViewById(R.id.qrcode_shop_name)).getText().toString());
        assertEquals("在售1辆精品车", ((TextView) qr.findViewById(R.id.qrcode_shop_car_count)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_image_view)).getDrawable()).getBitmap();
        // The code drawn in the dialog must decode to the same link.
        assertEquals(link, decode(code));

        main.findViewById(R.id.item_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the link on the system clipboard and shows a toast with the expected
        // message.
        assertEquals(link, clipboard.getText().toString());
        assertEquals("复制链接成功！", ShadowToast.getTextOfLatestToast());
    }

    /** What a QR scanner reads from the code (blank modules are transparent: read as white). */
    private static String decode(Bitmap code) throws Exception {
        // Reads every ARGB pixel row by row; the stride equals the width, so the array has no
        // padding between rows.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // The unsigned shift leaves the alpha byte. RGBLuminanceSource ignores alpha, so a
            // transparent pixel such as 0x00000000 would read as dark; it is replaced with opaque
            // white (0xFFFFFFFF).
            pixels[i] = (pixels[i] >>> 24) == 0 ? Color.WHITE : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white. QRCodeReader throws if it finds no
        // readable code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
