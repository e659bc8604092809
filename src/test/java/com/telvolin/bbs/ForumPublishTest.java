/*
 * Walks one publishing flow. The test opens the forum in city 542600, picks the BUY entry from the
 * type popup, submits with no text, adds a gallery picture through the picker's result, and
 * submits again. After the editor finishes, it asks the server for page 1 of BUY posts in that
 * city. It reads the first post back with BBS.createBBSItemFromJsonObject to check its content,
 * city and picture URL.
 */
package com.telvolin.bbs;

import static com.telvolin.ServerCalls.auth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.bbs.model.BBS;
import com.telvolin.main.http.HttpManager;
import com.telvolin.post.ImagePickActivity;
import com.telvolin.post.view.ImagesContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing from the forum's post-type popup: text required, a picture from the gallery, the list of that type. */
@RunWith(RobolectricTestRunner.class)
public class ForumPublishTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void publishABuyPostWithAPicture() throws Exception {
        ChatFixture.loggedInUser("小李");
        // The new post's location comes from these saved filter ids, and the query at the end uses
        // the same city.
        PrefStore.setFilterLocationProvinceId("540000");
        PrefStore.setFilterLocationCityId("542600");
        BBSMainActivity forum = ForumFixture.openForum();
        forum.findViewById(R.id.topic_text).performClick();
        // purchage_layout is the popup's BUY entry; the editor's title confirms this.
        forum.popupWindow.getContentView().findViewById(R.id.purchage_layout).performClick();
        BBSPostActivity editor = AppProcess.launch(BBSPostActivity.class, shadowOf(forum).getNextStartedActivity());
        assertEquals("发布求购", ((TextView) editor.findViewById(R.id.bbs_post_img_title)).getText().toString());

        // Submitting with empty text only shows a toast, and the editor stays open.
        editor.findViewById(R.id.bbs_post_submit).performClick();
        assertEquals("请输入帖子内容", ShadowToast.getTextOfLatestToast());

        ImagesContainer images = (ImagesContainer) editor.findViewById(R.id.image_chooser);
        ((ViewGroup) images.getChildAt(0)).getChildAt(0).performClick(); // the add tile
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gallery_option).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Writes a 320x240 JPEG to the app's files directory, so the path sent back in the picker
        // result points at a readable image.
        File picture = new File(editor.getFilesDir(), "truck.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_image_list", new ArrayList<String>(Collections.singletonList(picture.getPath()))));
        assertEquals(4, ((ViewGroup) images.getChildAt(0)).getChildCount()); // the picture, the add tile, two empty cells

        ((EditText) editor.findViewById(R.id.bbs_post_img_edit)).setText("求购一台霸道");
        editor.findViewById(R.id.bbs_post_submit).performClick();
        // The condition is the editor finishing, which ends publishing.
        AppProcess.waitFor("the post to be published", editor::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Intent list = shadowOf(editor).getNextStartedActivity();
        assertEquals(BBSMainActivity.class.getName(), list.getComponent().getClassName());
        // The editor then opens the forum list, passing the published type as the action extra.
        assertEquals("BUY", list.getStringExtra("action"));

        String page = ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSources(
                auth("type", "BUY", "cityId", "542600", "pn", "1"), c));
        // Index 0 of the content array is read as the newest post, the one just published.
        BBS posted = BBS.createBBSItemFromJsonObject(new JSONObject(page).getJSONArray("content").getJSONObject(0));
        assertEquals("求购一台霸道", posted.getContent());
        assertEquals("林芝地区", posted.getArea().getCity());
        assertEquals(1, posted.getRealPicUrls().size());
        // The local file path has become an http URL on the server.
        assertTrue(posted.getRealPicUrls().get(0).startsWith("http://"));
    }
}
