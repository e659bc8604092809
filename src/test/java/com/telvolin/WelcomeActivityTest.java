/*
 * Drives the welcome screen in two Robolectric tests, each launched with AppProcess.launch and
 * followed by AppProcess.end. One test checks the guide pager, its indicator dots following the
 * current page, and the intents the login and register buttons start. The other checks the
 * back-press exit rule against the main looper's clock.
 */
package com.telvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telvolin.login.LoginActivity;
import com.telvolin.register.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The welcome screen: three guide pages with their indicator, log in, register, back twice. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Runs after each test, so every AppProcess.launch is paired with an AppProcess.end.
     */
    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void pagesIndicatorAndButtons() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = AppProcess.launch(WelcomeActivity.class, null);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcomePager);
        ViewGroup indicator = (ViewGroup) welcome.findViewById(R.id.iconIndicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // Jumping straight to the last page moves the selection from dot 0 to dot 2. The middle
        // dot is not checked.
        pager.setCurrentItem(2);
        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(indicator.getChildAt(2).isSelected());

        welcome.findViewById(R.id.userLogin).performClick();
        // getNextStartedActivity removes the intent it returns, so the register check below sees
        // only the second click's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.userRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        WelcomeActivity welcome = AppProcess.launch(WelcomeActivity.class, null);
        // The first press only shows the toast. The activity keeps running.
        welcome.onBackPressed();
        assertEquals("再按一次退出carapp", ShadowToast.getTextOfLatestToast());
        assertFalse(welcome.isFinishing());

        // a second later the count starts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // With 1100 ms of looper time gone, this press counts as a first press again, so it arms
        // the exit but does not finish.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());

        // No looper time passes after the previous press, so this press falls well inside the
        // window and finishes the activity.
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }
}
