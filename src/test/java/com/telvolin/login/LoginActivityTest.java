/*
 * Drives LoginActivity through its form against the server started once for the class. type()
 * fills the phone and password fields and clicks the login button. One test logs in a user created
 * on StubServer, then checks what PrefStore saved, the chat login and the start of MainActivity.
 * Another checks the local validation toasts and a refusal from the server. A third types the two
 * AuthConfig values to open the debug panel and flips its two switches.
 */
package com.telvolin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Log in: the form's checks, the server's answer, the saved login, and the debug panel. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Sets both fields before the click, so each call fully replaces what the previous call typed.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_username_v2)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password_v2)).setText(password);
        login.findViewById(R.id.btn_login_v2).performClick();
    }

    @Test
    public void logsInAndOpensMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = AppProcess.newPhone();
        String userId = StubServer.createUser(phone, "abc123", "张三");
        LoginActivity login = AppProcess.launch(LoginActivity.class, null);

        type(login, phone, "abc123");
        // Both the saved user id and the chat login arrive asynchronously after the click, so each
        // is polled instead of asserted directly.
        AppProcess.waitFor("the home page data", () -> userId.equals(PrefStore.getUserId()));
        // The chat account name is the user id and the phone joined by an underscore; for example,
        // id 42 and phone 13800138000 give "42_13800138000".
        AppProcess.waitFor("the chat login", () -> (userId + "_" + phone).equals(EMChatManager.getInstance().getCurrentUser()));
        assertFalse(TextUtils.isEmpty(PrefStore.getLoginToken()));
        assertEquals(phone, PrefStore.getPhoneNumber());
        assertEquals("abc123", PrefStore.getPassword());
        assertNull(PrefStore.getUserAvatarUrl()); // a user with no avatar
        // Only the recorded start intent is checked; Robolectric does not create MainActivity from
        // it.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void badPhoneEmptyPasswordAndRefusal() {
        String phone = AppProcess.newPhone();
        StubServer.createUser(phone, "abc123", "张三");
        LoginActivity login = AppProcess.launch(LoginActivity.class, null);

        // Ten digits fail the local phone check; the toast is asserted with no wait, so this check
        // runs before any request.
        type(login, "1380013800", "abc123");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A valid phone with an empty password fails the second local check.
        type(login, phone, "");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());

        // a wrong password: the server answers 405 with its reason, which the app shows
        type(login, phone, "wrong1");
        AppProcess.waitFor("the server's refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no token saved and the login screen open.
        assertTrue(TextUtils.isEmpty(PrefStore.getLoginToken()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void debugPanelTogglesDebugModeAndServer() {
        LoginActivity login = AppProcess.launch(LoginActivity.class, null);
        // The two AuthConfig values typed as phone and password open the debug dialog instead of
        // logging in. The next assertion confirms that no activity was started.
        type(login, com.telvolin.main.config.AuthConfig.key, com.telvolin.main.config.AuthConfig.salt);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Each icon click flips one setting. The test checks both the stored flag and the live
        // value it drives, so a click that saves the flag without applying it fails.
        panel.findViewById(R.id.iv_debug_mode).performClick();
        assertTrue(PrefStore.isOpenDebugMode());
        assertTrue(Logger.debugEnabled);
        panel.findViewById(R.id.iv_server_switch).performClick();
        assertTrue(PrefStore.isRequestTestServer());
        assertEquals("http://test.service.example", ApiUrls.baseUrl);
    }
}
