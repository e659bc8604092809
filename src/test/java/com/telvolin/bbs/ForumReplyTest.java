/*
 * Replies in a detail screen opened on another user's BUY post. The test checks the empty-text
 * toast, the report dialog's cancel, a text reply, a gallery pick that finds no picture, and a
 * camera photo. The gallery case runs against the Gallery content provider registered under the
 * media authority with an empty path list, so the picked URI resolves to nothing. The photo case
 * writes a JPEG into the activity's photoFile before returning the camera result. The reply then
 * shows up as an __image_ row.
 */
package com.telvolin.bbs;

import static com.telvolin.bbs.ForumFixture.openNewestBuyPost;
import static com.telvolin.bbs.ForumFixture.publish;
import static com.telvolin.bbs.ForumFixture.row;
import static com.telvolin.bbs.ForumFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.Gallery;
import com.telvolin.R;
import com.telvolin.main.activity.DealerFixture;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Replying in a post's detail: text (not empty), then a photo from the camera. */
@RunWith(RobolectricTestRunner.class)
public class ForumReplyTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void replyWithTextThenWithAPhoto() throws Exception {
        DealerFixture.create("老王").useInApp();
        publish("BUY", "540000", "542400", "求购皮卡", null);
        ChatFixture.loggedInUser("小李");
        BBSDetailsActivity details = openNewestBuyPost(1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.selected_images).getVisibility()); // no reply yet

        // Sending with an empty edit box only shows a toast; no reply is posted.
        details.findViewById(R.id.send_button).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.options_button).performClick(); // the report dialog; cancel closes it
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.cancel_btn).performClick();
        assertFalse(report.isShowing());
        ((EditText) details.findViewById(R.id.replay_edit)).setText("我有一台");
        details.findViewById(R.id.send_button).performClick();
        // Row 0 is the post and row 1 the new reply, shown on the right as the viewer's own.
        AppProcess.waitFor("my reply", () -> details.adapter.getCount() == 2);
        assertEquals("我有一台", text(row(details, 1), R.id.rightMessage));

        details.findViewById(R.id.menu_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.view_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery result below is sent back with this intent and request code 2.
        assertEquals(2, gallery.requestCode);
        // An empty path array leaves the provider with no pictures, so the URI below names an
        // image it cannot find.
        Gallery.paths = new String[0];
        Robolectric.setupContentProvider(Gallery.class, "media");
        // a picture the gallery no longer holds: nothing is sent, the screen stays
        shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // Nothing is queued for sending, and the row count stays at 2.
        assertTrue(details.selectedImages.isEmpty());
        assertFalse(details.isFinishing());
        assertEquals(2, details.adapter.getCount());
        details.findViewById(R.id.menu_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries no data, so the test writes a 320x240 JPEG to the file the
        // activity chose.
        try (FileOutputStream out = new FileOutputStream(details.photoFile)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With a null data intent, photoFile is the only way for the activity to find the photo.
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppProcess.waitFor("my photo reply", () -> details.adapter.getCount() == 3);
        // The photo reply's content is the __image_ prefix plus an http URL, and it is drawn as
        // the right-hand image.
        assertTrue(((com.telvolin.bbs.model.BBS) details.adapter.getItem(2)).getContent().startsWith("__image_http://"));
        assertEquals(View.VISIBLE, row(details, 2).findViewById(R.id.rightImage).getVisibility());
    }
}
