/*
 * Walks the sign-up path through real activities against a server that AppProcess starts once for
 * the class. RegisterActivity sends and checks an SMS code; PerfectUserInfoActivity takes the name
 * and an optional avatar and registers; LoginActivity then logs in. verifiedPhone and
 * registersAndLogsIn split that path so both sign-up tests share it. At each step the test
 * launches the next activity itself from the intent the last one started. Every test uses a fresh
 * phone from AppProcess.newPhone, because users stay on the server across tests.
 */
package com.telvolin.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Register: the SMS code, its countdown, the code check, the profile page (avatar, name), the
 * register request and the login that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void server() {
        // @BeforeClass runs once before all tests of the class, so one server serves every test.
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static Intent nextStarted() {
        // Reads from the application's shadow, so intents started by any activity are seen, oldest
        // first, each returned once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The sign-up form up to the profile page: code sent, counted down, checked. */
    private static Intent verifiedPhone(String phone) {
        // A null intent opens the register screen in its sign-up mode; the reset flow passes
        // tagNUM 1 instead.
        RegisterActivity register = AppProcess.launch(RegisterActivity.class, null);
        text(register, R.id.name_editor, phone);
        text(register, R.id.password_editor, "abc#123"); // pasted with a bad character: only that one goes
        assertEquals("abc123", ((EditText) register.findViewById(R.id.password_editor)).getText().toString());
        assertEquals("密码只允许是数字或者字母", ShadowToast.getTextOfLatestToast());
        Button getCode = (Button) register.findViewById(R.id.btn_get_code);
        getCode.performClick();
        // The button is disabled as soon as it is tapped, before the server answers.
        assertFalse(getCode.isEnabled());
        // 60S shows only once the server's answer has started the countdown.
        AppProcess.waitFor("the SMS code", () -> "60S".equals(getCode.getText().toString()));
        // idleFor moves Robolectric's main-looper clock on by one second and runs the tick due
        // then, so 60S becomes 59S without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", getCode.getText().toString());

        // StubServer.lastSmsCode reads the code the server last issued for this phone.
        text(register, R.id.code_editor, StubServer.lastSmsCode(phone));
        register.findViewById(R.id.btn_submit).performClick();
        // The check answers asynchronously; its success toast is shown when the profile page is
        // started.
        AppProcess.waitFor("the code check", () -> "短信验证通过，请完善个人信息".equals(ShadowToast.getTextOfLatestToast()));
        Intent profile = nextStarted();
        assertEquals(PerfectUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The phone and the filtered password travel to the profile page as extras, so the
        // register request there uses abc123.
        assertEquals(phone, profile.getStringExtra("extra_phone"));
        assertEquals("abc123", profile.getStringExtra("extra_password"));
        return profile;
    }

    private static void registersAndLogsIn(PerfectUserInfoActivity info, String phone) {
        // 王小明 has three Chinese characters, which meets the name rule tested in
        // nameMustBeTwoChineseCharacters.
        text(info, R.id.account_editor, "王小明");
        text(info, R.id.contact_editor, "小明车行");
        info.findViewById(R.id.confirm_register).performClick();
        // The profile page finishes once the register answer arrives and has started the login
        // screen with the credentials.
        AppProcess.waitFor("the register answer", () -> info.isFinishing());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(phone, login.getStringExtra("extra_phone_number"));
        assertEquals("abc123", login.getStringExtra("extra_password"));

        // No field is typed or clicked, so LoginActivity logs in from the phone and password
        // extras alone.
        AppProcess.launch(LoginActivity.class, login);
        // A non-empty stored user id marks the login as done; MainActivity is then started.
        AppProcess.waitFor("the login", () -> !TextUtils.isEmpty(PrefStore.getUserId()));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registersWithoutAvatarAndLogsIn() {
        String phone = AppProcess.newPhone();
        registersAndLogsIn(AppProcess.launch(PerfectUserInfoActivity.class, verifiedPhone(phone)), phone);
        // String.valueOf turns a null URL into "null", so a missing avatar passes as well as a
        // non-http one.
        assertFalse(String.valueOf(PrefStore.getUserAvatarUrl()).startsWith("http"));
    }

    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        String phone = AppProcess.newPhone();
        Intent profile = verifiedPhone(phone);
        PerfectUserInfoActivity info = AppProcess.launch(PerfectUserInfoActivity.class, profile);
        info.findViewById(R.id.open_photo).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // bt_bottom is the gallery choice, as the ACTION_PICK check shows.
        chooser.findViewById(R.id.bt_bottom).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // the gallery answers with a picture, which goes to the crop; the crop writes phone.png
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Feeding the pick result back starts the crop on that same Uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picture, crop.getData());
        // No crop app runs under Robolectric, so the test writes the cropped file itself at the
        // path ImageManager gives for phone.png.
        File cropped = ImageManager.getChildFile("phone.png");
        // mkdirs first, since FileOutputStream throws FileNotFoundException when the folder is
        // missing.
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A null result intent is enough: the avatar is taken from the file on disk, and hasAvatar
        // turns true.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(info.hasAvatar);

        registersAndLogsIn(info, phone);
        // After login, the stored avatar URL is the uploaded one, an http address.
        assertTrue(PrefStore.getUserAvatarUrl().startsWith("http"));
    }

    @Test
    public void alreadyRegisteredPhoneIsSentToLogin() {
        String phone = AppProcess.newPhone();
        // The user exists before the screen opens, so the code request is refused.
        StubServer.createUser(phone, "abc123", "张三");
        RegisterActivity register = AppProcess.launch(RegisterActivity.class, null);
        text(register, R.id.name_editor, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        // The refusal comes as a dialog, not a toast, so the wait ends on the first dialog shown.
        AppProcess.waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该手机号已注册", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The get-code button is enabled again after the refusal, unlike after a code is sent.
        assertTrue(register.findViewById(R.id.btn_get_code).isEnabled());

        // Confirming starts the login screen with the phone and finishes the register screen.
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(phone, login.getStringExtra("extra_phone_number"));
        assertTrue(register.isFinishing());
    }

    @Test
    public void nameMustBeTwoChineseCharacters() {
        String phone = AppProcess.newPhone();
        // Builds the profile intent directly and skips the SMS steps; the refusals below leave the
        // activity open.
        Intent profile = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class)
                .putExtra("extra_phone", phone)
                .putExtra("extra_verity_token", "token")
                .putExtra("extra_password", "abc123");
        PerfectUserInfoActivity info = AppProcess.launch(PerfectUserInfoActivity.class, profile);
        // One Chinese character is too few and two Latin letters are not Chinese, so both get the
        // same toast.
        for (String name : new String[] {"王", "ab"}) {
            text(info, R.id.account_editor, name);
            info.findViewById(R.id.confirm_register).performClick();
            assertEquals("姓名必须是不少于2个中文字", ShadowToast.getTextOfLatestToast());
        }
        // An empty name gets its own toast, separate from the two-character rule.
        text(info, R.id.account_editor, "");
        info.findViewById(R.id.confirm_register).performClick();
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
    }
}
