/*
 * Checks app start-up under Robolectric with the real Application and the stub server. The first
 * test checks what TelvolinApplication.onCreate set up, then that a fresh install goes from the
 * splash to WelcomeActivity and finishes the splash. The second seeds a saved login and expects a
 * chat re-login, then MainActivity. Both launch FlashActivity through AppProcess, advance the main
 * looper's simulated clock past the splash delay, and rely on AppProcess.end to clear process-wide
 * state between tests.
 */
package com.telvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.easemob.chat.EMChatManager;
import com.telvolin.app.CrashHandler;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.main.CarCatalogs;
import com.telvolin.main.CityRepository;
import com.telvolin.main.MainActivity;
import com.telvolin.main.enums.CarType;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

/** The start: the Application's init steps, then the splash and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void freshInstallShowsSplashThenWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        // TelvolinApplication.onCreate: crash handler, server URL, background service, assets
        assertTrue(app instanceof TelvolinApplication);
        assertTrue(Thread.currentThread().getUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("http://www.service.example", ApiUrls.baseUrl);
        // No activity has been launched yet, so the first queued service start can only come from
        // the Application's own onCreate.
        assertEquals(TelvolinService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The assets load off the main looper's current work, so the test polls until both the
        // province with code 110000 and a non-empty brand list are present.
        AppProcess.waitFor("the assets", () -> CityRepository.getProvince("110000") != null
                && !CarCatalogs.getBrands(CarType.ALL).isEmpty());

        // A brand is stored before the launch so that the reset can be seen as a change to null.
        PrefStore.setFilterBrand("奥迪");
        FlashActivity flash = AppProcess.launch(FlashActivity.class, null);
        // saved filters are reset at each start
        assertNull(PrefStore.getFilterBrand());
        assertEquals(CarType.ALL, PrefStore.getFilterCarType());

        // the splash animation, then one second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(flash.isFinishing());
    }

    @Test
    public void savedLoginGoesToMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = AppProcess.newPhone();
        String userId = StubServer.createUser(phone, "abc123", "张三");
        PrefStore.setPhoneNumber(phone);
        PrefStore.setPassword("abc123");
        PrefStore.setUserId(userId);
        PrefStore.setLoginToken("token-of-an-earlier-login");
        AppProcess.launch(FlashActivity.class, null);
        // onStart logs the chat in again, as user id + "_" + phone
        AppProcess.waitFor("the chat login", () -> (userId + "_" + phone).equals(EMChatManager.getInstance().getCurrentUser())
                && (userId + "_" + phone).equals(TelvolinApplication.getInstance().getChatUser()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
