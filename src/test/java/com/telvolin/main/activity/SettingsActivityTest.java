/*
 * Checks the settings screen opened from the Self tab, in two tests. The first flips two message
 * switches and expects both the stored preferences and the chat SDK's notification options to
 * follow, with the third switch left alone. It also clears the image cache and checks that the
 * update button leaves the shown version unchanged. The second cancels and then confirms the
 * logout dialog; it expects the stored credentials to be cleared, both screens to finish, the
 * login screen to start, and the server to refuse the old token.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Settings from the Self tab: the message switches, the cache, the version, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void switchesCacheAndVersion() throws Exception {
        DealerFixture.create("张三").useInApp();
        // All three switches start on, so the screen opens with every box checked and each click
        // below turns one off.
        PrefStore.setPushEnabled(true);
        PrefStore.setPushSoundEnabled(true);
        PrefStore.setPushVibrateEnabled(true);
        MainActivity main = DealerFixture.openSelfTab("张三");
        final SettingsActivity settings = DealerFixture.openFromSelfTab(main, R.id.item_settings, SettingsActivity.class);
        CheckBox push = (CheckBox) settings.findViewById(R.id.checkbox_message_push);
        assertTrue(push.isChecked());

        push.performClick();
        ((CheckBox) settings.findViewById(R.id.checkbox_message_sound)).performClick();
        assertFalse(PrefStore.isPushEnabled());
        assertFalse(PrefStore.isPushSoundEnabled());
        // Vibration was not touched, so it must stay on, both here and in the chat options below.
        assertTrue(PrefStore.isPushVibrateEnabled());
        assertFalse(EMChatManager.getInstance().getChatOptions().getNotificationEnable());
        assertFalse(EMChatManager.getInstance().getChatOptions().getNoticedBySound());
        assertTrue(EMChatManager.getInstance().getChatOptions().getNoticedByVibrate());

        File cached = new File(ImageManager.getCacheDirectory(settings), "cached.jpg");
        // An empty file is enough: the check is only that clearing removes what the cache folder
        // holds.
        new FileOutputStream(cached).close();
        settings.findViewById(R.id.btn_clear).performClick();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());

        final TextView version = (TextView) settings.findViewById(R.id.text_version);
        assertEquals("当前版本v1.0", version.getText().toString());
        settings.findViewById(R.id.btn_update).performClick();
        // Idling lets any work posted by the update click run before the version text is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本v1.0", version.getText().toString());
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        DealerFixture me = DealerFixture.create("张三").useInApp();
        final MainActivity main = DealerFixture.openSelfTab("张三");
        final SettingsActivity settings = DealerFixture.openFromSelfTab(main, R.id.item_settings, SettingsActivity.class);

        settings.findViewById(R.id.btn_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancelling must leave the session exactly as it was, same token included.
        assertEquals(me.token, PrefStore.getLoginToken());

        settings.findViewById(R.id.btn_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_logout).performClick();
        assertNull(PrefStore.getLoginToken());
        assertNull(PrefStore.getPassword());
        // Logging out finishes the settings screen asynchronously, so the test waits for that
        // before it reads the started activity.
        AppProcess.waitFor("the login screen", settings::isFinishing);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("extra_from_logout", false));
        // The main screen is finished too, so back from the login screen cannot return to a
        // logged-out session.
        assertTrue(main.isFinishing());
        // the server has ended the session: the old token is refused
        AppProcess.waitFor("the server's logout",
                () -> !me.callSucceeds("/api/user/getHomePageData"));
    }
}
