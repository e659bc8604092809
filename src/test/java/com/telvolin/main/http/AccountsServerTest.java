/*
 * Calls HttpManager's account endpoints against the stub server through ServerCalls helpers, which
 * take an expected status and a call and return the answer. Login is tried with a wrong and a
 * right password, and the token it gives is used for the home page data; an altered token must
 * come back forbidden. Password reset needs the code sent to a registered number. Each test uses a
 * fresh phone number from AppProcess.
 */
package com.telvolin.main.http;

import static com.telvolin.ServerCalls.answer;
import static com.telvolin.ServerCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvolin.AppProcess;
import com.telvolin.ServerCalls;
import com.telvolin.main.http.response.model.TelvolinUser;
import com.telvolin.main.json.ResponseJsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The account endpoints the log-in and password-reset jobs rest on, through HttpManager. */
@RunWith(RobolectricTestRunner.class)
public class AccountsServerTest {

    private final HttpManager http = HttpManager.getInstance();

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void loginGivesTokenForHomePageAndBadTokenIsForbidden() {
        String phone = AppProcess.newPhone();
        // A user created directly on the stub server has no cars or friends, so the four home page
        // counts sum to zero.
        String id = StubServer.createUser(phone, "abc123", "张三");

        assertEquals("手机号或密码错误", answer(405, c -> http.login(phone, "wrong", c)));
        String token = answer(200, c -> http.login(phone, "abc123", c));

        TelvolinUser home = ResponseJsonParser.parseUser(answer(200, c -> http.getHomePageData(phone, token, c, null)));
        assertEquals(id, home.user.getId());
        assertEquals("张三", home.user.getRealName());
        assertEquals(0, home.onSaleCarCount + home.authenticatingCarCount + home.offlineCarCount + home.friendCount);

        // Appending a character makes the token invalid; call returns a result whose error must be
        // present and marked forbidden.
        HttpError error = call(c -> http.getHomePageData(phone, token + "x", c, null)).error;
        assertNotNull(error);
        assertTrue(error.isForbidden());
    }

    @Test
    public void resetPasswordNeedsTheSmsCodeSentToARegisteredPhone() {
        String phone = AppProcess.newPhone();
        // Before the user exists, sending a code to this number must be refused with 405.
        answer(405, c -> http.sendSmsCode(phone, c, null));
        StubServer.createUser(phone, "old111", "李四");

        answer(200, c -> http.sendSmsCode(phone, c, null));
        String code = StubServer.lastSmsCode(phone);
        assertEquals(6, code.length());
        // Picks a six-digit code that cannot match the one sent: 000000, or 111111 when the real
        // code is 000000.
        answer(405, c -> http.resetPassword(phone, "new222", code.equals("000000") ? "111111" : "000000", c, null));
        answer(200, c -> http.resetPassword(phone, "new222", code, c, null));

        // After the reset the old password is refused and the new one logs in.
        answer(405, c -> http.login(phone, "old111", c));
        ServerCalls.login(phone, "new222");
    }
}
