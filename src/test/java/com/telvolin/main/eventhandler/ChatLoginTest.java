/*
 * Covers the chat account's login and logout. The first test takes a user already logged in
 * through ChatFixture, checks the chat session it holds, then logs out through Settings and its
 * confirm dialog. The second test posts a DO_LOGIN_EMCHAT event with a wrong password on the
 * navigation bus and counts the attempts recorded on the event. A stub server is started once for
 * the whole class; AppProcess.end runs after each test.
 */
package com.telvolin.main.eventhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.activity.SettingsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The chat account's log in (with the app's login, again at each start) and log out (settings). */
@RunWith(RobolectricTestRunner.class)
public class ChatLoginTest {

    @BeforeClass
    public static void server() {
        // Started once for all tests of the class, so every test reaches the same server.
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void logsInWithTheAppAndOutFromSettings() {
        // Returns the chat user name, which the application must report as its current chat user.
        String chatUser = ChatFixture.loggedInUser("张三");
        ChatHelper chat = TelvolinApplication.chatManager;
        assertEquals(chatUser, TelvolinApplication.getInstance().getChatUser());
        // The chat session keeps the MD5 of the app password, not the plain text.
        assertEquals(CommonUtils.md5("abc123"), chat.getChatSession().getPassword());

        SettingsActivity settings = AppProcess.launch(SettingsActivity.class, null);
        settings.findViewById(R.id.btn_exit_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm_logout).performClick();
        // A one-element array lets the lambda hand the intent out. getNextStartedActivity takes it
        // off the queue, so the intent must be kept from the call that found it.
        Intent[] next = new Intent[1];
        AppProcess.waitFor("the login screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(chat.isLoggedIn());
        // the chat password is forgotten with the logout
        assertNull(chat.getChatSession().getPassword());
    }

    @Test
    public void aRefusedLoginIsTriedThreeTimesThenLeft() throws Exception {
        String phone = AppProcess.newPhone();
        PrefStore.setUserId(StubServer.createUser(phone, "abc123", "王五"));
        // The password is wrong on purpose, so every login attempt the event triggers is refused.
        PageNavigateEvent event = new PageNavigateEvent(phone, "wrong1", PageNavigateEvent.PageNavigateKey.DO_LOGIN_EMCHAT);
        BusHolder.navigationBus.post(event);
        AppProcess.waitFor("three attempts", () -> event.loginAttempts == 3);
        // Leaves a second for any fourth attempt, so the equality below proves that retries stop
        // at three.
        Thread.sleep(1000);
        assertEquals(3, event.loginAttempts);
        assertFalse(ChatHelper.getInstance().isLoggedIn());
        // After the refusals there is no chat user at all, not just a logged-out one.
        assertNull(TelvolinApplication.getInstance().getChatUser());
    }
}
