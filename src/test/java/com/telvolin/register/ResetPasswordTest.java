/*
 * Tests the password reset, which is RegisterActivity opened from the login screen's link with
 * tagNUM 1. In that mode the title reads 忘记密码, the code section is hidden and resend_code sends
 * the SMS. openFromLogin carries the phone typed at login through the link. resetWith types the
 * new password and the code, then submits. One test resets and logs in with the new password; the
 * other checks that an unknown phone and a wrong code are refused with toasts.
 */
package com.telvolin.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.login.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Reset password: the login screen's link opens the register screen in its second mode. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @BeforeClass
    public static void server() {
        // Runs once before all tests of the class; users made with StubServer.createUser stay for
        // later tests, hence fresh phones.
        AppProcess.startServer();
    }

    @After
    public void end() {
        // Runs after each test so the next starts from AppProcess's reset state.
        AppProcess.end();
    }

    private static RegisterActivity openFromLogin(String phone) {
        LoginActivity login = AppProcess.launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username_v2)).setText(phone);
        // The link starts RegisterActivity; the test launches it itself from the recorded intent.
        login.findViewById(R.id.registerLink_v2).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getIntExtra falls back to 0, so a missing extra fails the check as well as a wrong
        // value.
        assertEquals(1, intent.getIntExtra("tagNUM", 0));
        return AppProcess.launch(RegisterActivity.class, intent);
    }

    private static void resetWith(RegisterActivity reset, String code) {
        ((EditText) reset.findViewById(R.id.alt_password_editor)).setText("new456");
        ((EditText) reset.findViewById(R.id.et_code)).setText(code);
        reset.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void resetsPasswordWithTheSmsCode() {
        String phone = AppProcess.newPhone();
        StubServer.createUser(phone, "old123", "张三");
        RegisterActivity reset = openFromLogin(phone);
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.title)).getText().toString());
        // The code_root section is hidden in this mode.
        assertEquals(View.GONE, reset.findViewById(R.id.code_root).getVisibility());

        Button resend = (Button) reset.findViewById(R.id.resend_code);
        resend.performClick();
        // resend_code runs its own countdown, while btn_get_code stays enabled.
        assertFalse(resend.isEnabled());
        AppProcess.waitFor("the SMS code", () -> "60S".equals(resend.getText().toString()));
        assertTrue(reset.findViewById(R.id.btn_get_code).isEnabled());

        resetWith(reset, StubServer.lastSmsCode(phone));
        // The screen finishes only once the server accepts the reset.
        AppProcess.waitFor("the reset", () -> reset.isFinishing());
        assertEquals("重置密码成功，请重新登录!", ShadowToast.getTextOfLatestToast());

        // the new password logs in
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("extra_phone_number", phone)
                .putExtra("extra_password", "new456");
        // The new password goes in as an extra; a stored login token shows the server accepted it.
        AppProcess.launch(LoginActivity.class, login);
        AppProcess.waitFor("the login", () -> !TextUtils.isEmpty(PrefStore.getLoginToken()));
    }

    @Test
    public void unknownPhoneAndWrongCodeAreRefused() {
        RegisterActivity reset = openFromLogin(AppProcess.newPhone());
        reset.findViewById(R.id.resend_code).performClick();
        // A phone with no user is refused at the send step, and the button is enabled again.
        AppProcess.waitFor("the refusal", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reset.findViewById(R.id.resend_code).isEnabled());

        String phone = AppProcess.newPhone();
        StubServer.createUser(phone, "old123", "张三");
        ((EditText) reset.findViewById(R.id.name_editor)).setText(phone);
        reset.findViewById(R.id.resend_code).performClick();
        // Waits until the server holds a code for this phone before submitting.
        AppProcess.waitFor("the SMS code", () -> StubServer.lastSmsCode(phone) != null);
        // Picks a code that differs from the issued one: 111111 if the server issued 000000, and
        // 000000 otherwise.
        resetWith(reset, "000000".equals(StubServer.lastSmsCode(phone)) ? "111111" : "000000");
        AppProcess.waitFor("the refusal", () -> "短信验证码验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open for another try.
        assertFalse(reset.isFinishing());
    }
}
