/*
 * Tests the edit-info screen reached from the Self tab against the test server. The first test
 * picks a gallery image through the avatar dialog and answers the pick and crop results by hand,
 * since no other activity runs under Robolectric. It then edits the name and company, saves, and
 * checks the server record and the main screen's refreshed profile. The second test checks that a
 * blank name is stopped on the device and that a refused save leaves the screen open. Each save is
 * asynchronous, so results are awaited with waitFor before the server record is read through
 * myUser.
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
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/** Editing my info from the Self tab: name, company, slogan and a new avatar from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * The response field of getHomePageData is itself JSON text, so it is parsed again before its
     * user object is taken.
     */
    private static JSONObject myUser(DealerFixture me) throws Exception {
        return new JSONObject(me.call("/api/user/getHomePageData").getString("response")).getJSONObject("user");
    }

    @Test
    public void savesNewAvatarAndInfoAndTheProfileFollows() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        // An earlier avatar is uploaded and saved first, so the test can prove the save replaced
        // it rather than keeping it.
        String oldAvatar = DealerFixture.upload(Color.RED);
        me.call("/api/user/save", "realName", "张三", "avatarUrl", oldAvatar);
        final MainActivity main = DealerFixture.openSelfTab("张三");
        final EditUserInfoActivity edit = DealerFixture.openFromSelfTab(main, R.id.edit_btn, EditUserInfoActivity.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.edit_user_info_realName)).getText().toString());

        // avatar: the gallery, then the crop into photo.png
        edit.findViewById(R.id.edit_user_info_avatar).performClick();
        // Tapping the avatar opens a chooser dialog; its album entry must start a pick for result
        // on the external images URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery's answer is delivered by hand, and the screen must react by starting a crop
        // of that same URI.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.GREEN);
        // The crop result carries no data. The screen is therefore expected to read the cropped
        // image from photo.png, so the test writes a 300 by 300 green PNG there before answering.
        FileOutputStream out = new FileOutputStream(ImageManager.getChildFile("photo.png"));
        cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);

        ((EditText) edit.findViewById(R.id.edit_user_info_realName)).setText(" 张三丰 ");
        ((EditText) edit.findViewById(R.id.edit_user_info_comapny)).setText("丰富车行");
        // The name was entered as " 张三丰 " and the server must hold "张三丰", so the saved name is
        // trimmed.
        edit.findViewById(R.id.edit_user_info_save).performClick();
        AppProcess.waitFor("the info saved", edit::isFinishing);
        assertEquals("编辑个人信息成功！", ShadowToast.getTextOfLatestToast());
        JSONObject user = myUser(me);
        assertEquals("张三丰", user.getString("realName"));
        assertEquals("丰富车行", user.getString("company"));
        // A new URL under /upload/files/ shows that the cropped picture was uploaded and replaced
        // the red one.
        assertFalse(oldAvatar.equals(user.getString("avatarUrl")));
        assertTrue(user.getString("avatarUrl").contains("/upload/files/"));

        // The main screen updates its profile on its own after the edit, so the new name is
        // awaited rather than read at once.
        AppProcess.waitFor("the profile refreshed",
                () -> "张三丰".equals(((TextView) main.findViewById(R.id.profile_user_name)).getText().toString()));
        assertEquals("丰富车行", ((TextView) main.findViewById(R.id.profile_user_company)).getText().toString());
    }

    @Test
    public void aNameIsRequiredAndARefusalKeepsTheScreen() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        me.call("/api/user/save", "realName", "张三", "avatarUrl", DealerFixture.upload(Color.RED));
        MainActivity main = DealerFixture.openSelfTab("张三");
        final EditUserInfoActivity edit = DealerFixture.openFromSelfTab(main, R.id.edit_btn, EditUserInfoActivity.class);

        ((EditText) edit.findViewById(R.id.edit_user_info_realName)).setText("   ");
        // A name of only spaces gives a toast and leaves the dialog null, which shows no request
        // was started.
        edit.findViewById(R.id.edit_user_info_save).performClick();
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, edit.dialog);

        ((EditText) edit.findViewById(R.id.edit_user_info_realName)).setText("李四");
        // An invalid token makes the server refuse the save: the failure toast must show, the
        // screen stays, its dialog is dismissed and the stored name is unchanged.
        PrefStore.setLoginToken("expired");
        edit.findViewById(R.id.edit_user_info_save).performClick();
        AppProcess.waitFor("the refusal", () -> "编辑个人信息失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertFalse(edit.dialog.isShowing());
        assertEquals("张三", myUser(me).getString("realName"));
    }
}
