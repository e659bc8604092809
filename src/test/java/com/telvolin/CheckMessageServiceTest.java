/*
 * Tests the background count check against the stub server, which is started once for the class,
 * while AppProcess.end clears process-wide state after each test. dailyCheck creates
 * TelvolinService, reads back the repeating alarm it scheduled and returns the intent that alarm
 * would fire. The first test logs in through HttpManager, seeds the stored counts, runs
 * CheckMessageService with that intent and waits for the tab refresh broadcast. The second test
 * checks that the boot receiver starts TelvolinService.
 */
package com.telvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import stubserver.StubServer;

/**
 * Background counters: the daily alarm, the check of friends' cars and subscriptions, the
 * broadcast that refreshes the tabs, and the receiver that starts it all after boot.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckMessageServiceTest {

    private static final String REFRESH_TABS = "com.telvolin.action.REFRESH_TABS";

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Looks through every broadcast the shadow application has recorded, so a refresh sent at any
     * point before the check counts.
     */
    private static boolean refreshSent(Application app) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (REFRESH_TABS.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** The daily alarm that TelvolinService sets: the intent it starts. */
    private static Intent dailyCheck(Application app) {
        Robolectric.buildService(TelvolinService.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in the JVM's default time zone, and the check passes for either
        // hour.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) == 8 || at.get(Calendar.HOUR_OF_DAY) == 9);
        // getSavedIntent unwraps the intent held by the alarm's PendingIntent, so the test can
        // start the service exactly as the alarm would.
        Intent check = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CheckMessageService.class.getName(), check.getComponent().getClassName());
        return check;
    }

    @Test
    public void dailyCheckStoresCountsAndRefreshesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        String phone = AppProcess.newPhone();
        StubServer.createUser(phone, "abc123", "张三");
        // A one-element array lets the anonymous callback store the token, because an inner class
        // can capture only effectively final locals.
        final String[] token = new String[1];
        HttpManager.getInstance().login(phone, "abc123", new ResponseCallback() {
            @Override
            public void onError(HttpError error) {
            }

            @Override
            public void onSuccess(TelvolinHttpResponse response) {
                token[0] = response.response;
            }
        });
        // waitFor idles the main looper so Volley delivers the answer. onError is empty, so a
        // failed login only shows up as the 15-second timeout.
        AppProcess.waitFor("the login", () -> token[0] != null);
        PrefStore.setPhoneNumber(phone);
        PrefStore.setLoginToken(token[0]);
        // Previous counts of 3 and 5 make the expected results non-zero, so the asserts prove that
        // the new counts are current minus previous: 0 - 3 = -3 and 0 - 5 = -5.
        PrefStore.setLastFriendTrendsCount(3);
        PrefStore.setLastSubscribeCount(5);

        // startCommand(0, 1) passes flags 0 and start id 1, running onStartCommand with the
        // alarm's intent.
        Robolectric.buildService(CheckMessageService.class, dailyCheck(app)).create().startCommand(0, 1);
        AppProcess.waitFor("the refresh broadcast", () -> refreshSent(app));
        // a new user has no friends' cars and no subscriptions: the new counts are the differences
        assertEquals(0, PrefStore.getLastFriendTrendsCount());
        assertEquals(-3, PrefStore.getNewFriendTrendsCount());
        assertEquals(0, PrefStore.getLastSubscribeCount());
        assertEquals(-5, PrefStore.getNewSubscribeCount());
    }

    @Test
    public void bootStartsTheScheduler() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes each start it returns, so this loop empties the queue;
        // without it, the assert below would see the application's own start instead of the
        // receiver's.
        while (shadowOf(app).getNextStartedService() != null) {
            // the one the application started itself
        }
        new BootAndBetworkReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(TelvolinService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
