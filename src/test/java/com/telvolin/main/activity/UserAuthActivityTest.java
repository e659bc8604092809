/*
 * Tests the name-card authentication screen. The first test walks the upload path: picking from
 * the gallery through a test content provider, a pick the provider cannot resolve, a good card
 * with its preview, and the submission. It then checks the screen, the server's home data and the
 * Self tab's icon. The second test launches the screen once per authentication state passed as an
 * extra and checks what each shows. The helper shown treats anything but VISIBLE as hidden.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.Gallery;
import com.telvolin.R;
import com.telvolin.main.MainActivity;
import com.telvolin.post.ImagePreviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Name-card authentication from the Self tab: its states, a card from the gallery, the upload. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    private static boolean shown(Activity activity, int id) {
        // Both INVISIBLE and GONE count as not shown.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void uploadsACardFromTheGalleryAndWaitsForReview() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        final MainActivity main = DealerFixture.openSelfTab("张三");
        final UserAuthActivity auth = DealerFixture.openFromSelfTab(main, R.id.item_auth, UserAuthActivity.class);
        assertTrue(shown(auth, R.id.upload_name_card_view));
        assertFalse(shown(auth, R.id.state_view) || shown(auth, R.id.commit_view));

        auth.findViewById(R.id.upload_name_card_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 2 is the one the screen starts the gallery pick with; a result is delivered
        // back to that same request below.
        assertEquals(2, pick.requestCode);
        Robolectric.buildContentProvider(Gallery.class).create("media");
        // a picture the gallery no longer holds: a toast, and the screen stays as it was
        Gallery.paths = new String[0];
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        assertEquals("操作失败，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing() || shown(auth, R.id.commit_view));
        assertTrue(shown(auth, R.id.upload_name_card_view));

        Gallery.paths = new String[] {card()};
        shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        // The chosen picture's path is kept on the screen and is what the preview and the upload
        // use.
        assertEquals(Gallery.paths[0], auth.cardPath);
        assertTrue(shown(auth, R.id.commit_view) && shown(auth, R.id.name_card_layout));
        assertFalse(shown(auth, R.id.upload_name_card_view));
        assertTrue(((ImageView) auth.findViewById(R.id.name_card_image)).getDrawable() != null);

        // a tap on the card previews it
        auth.findViewById(R.id.name_card_image).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Gallery.paths[0], ((ArrayList<?>) preview.getSerializableExtra("extra_image_list")).get(0));
        // A default of true means a missing extra fails the check, so the preview must be opened
        // explicitly without a delete button.
        assertFalse(preview.getBooleanExtra("extra_show_delete", true));

        auth.findViewById(R.id.commit_view).performClick();
        // Submission runs in the background, so the test waits for the message view instead of
        // checking at once.
        AppProcess.waitFor("the card submitted", () -> shown(auth, R.id.auth_msg));
        assertEquals("您的认证申请在审核中", ((TextView) auth.findViewById(R.id.state_text)).getText().toString());
        assertTrue(shown(auth, R.id.state_view));
        assertFalse(shown(auth, R.id.upload_name_card_view));
        JSONObject home = new JSONObject(me.call("/api/user/getHomePageData").getString("response"));
        assertEquals("AUTHENTICATING", home.getJSONObject("user").getString("authenticateType"));
        // The URL the screen received for the uploaded card must be the one the server now
        // reports.
        assertEquals(auth.cardUrl, home.getString("cardUrl"));

        // the Self tab follows
        AppProcess.waitFor("the profile refreshed", () -> shadowOf(((ImageView) main.findViewById(R.id.profile_auth_icon))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_auth_authing);
    }

    @Test
    public void showsEachStateOfTheApplication() {
        AppProcess.startServer();
        UserAuthActivity authing = launch("AUTHENTICATING");
        assertEquals("您的认证申请在审核中", ((TextView) authing.findViewById(R.id.state_text)).getText().toString());
        // While under review, the card is shown and no new one can be uploaded.
        assertTrue(shown(authing, R.id.name_card_layout) && !shown(authing, R.id.upload_name_card_view));

        UserAuthActivity failed = launch("FAIL_AUTHENTICATED");
        assertEquals("您的认证申请未通过", ((TextView) failed.findViewById(R.id.state_text)).getText().toString());
        // After a rejection the upload view returns and the old card is hidden.
        assertTrue(shown(failed, R.id.upload_name_card_view) && !shown(failed, R.id.name_card_layout));

        UserAuthActivity passed = launch("AUTHENTICATED");
        assertEquals("已通过名片认证", ((TextView) passed.findViewById(R.id.state_text)).getText().toString());
        // with no picture chosen, submitting does nothing
        passed.findViewById(R.id.commit_view).performClick();
        // The dialog field stays null, showing that no upload was started.
        assertEquals(null, passed.uploadDialog);
    }

    private static UserAuthActivity launch(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAuthActivity.class);
        intent.putExtra("extra_authenticate_type", type);
        return AppProcess.launch(UserAuthActivity.class, intent);
    }

    /** A photo of a name card in the gallery's folder. */
    private static String card() throws Exception {
        // The same file is overwritten on each call, so repeated use leaves one card.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        FileOutputStream out = new FileOutputStream(file);
        // A 400 by 240 yellow JPEG at quality 90 gives the screen a real, decodable image, which
        // is why the card image later has a drawable.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getPath();
    }
}
