/*
 * Drives the price-check web screen opened from the Self tab, using Robolectric's shadow web view
 * instead of a real page load. The test checks the loaded URL and title. It calls the shadow's
 * chrome client and download listener directly, and uses the shadow's counters and back-history
 * flag to check the reload button, downloads and the back button. One dealer is logged in first,
 * because the Self tab only opens once their profile name shows.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.main.MainActivity;
import com.telvolin.main.view.TelvolinWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The price-check web page from the Self tab: title, progress, reload, back through history, downloads. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * JUnit runs this after every test, failed ones included.
     */
    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void showsThePriceCheckPage() throws Exception {
        // The dealer must be stored in the app before the Self tab opens, since openSelfTab waits
        // for this same real name.
        DealerFixture.create("张三").useInApp();
        MainActivity main = DealerFixture.openSelfTab("张三");
        CommonWebViewActivity web = DealerFixture.openFromSelfTab(main, R.id.item_pinggu, CommonWebViewActivity.class);
        TelvolinWebView page = (TelvolinWebView) web.findViewById(R.id.login_web_view);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://www.che300.com/telvolin", shadow.getLastLoadedUrl());
        assertEquals("车价评估", ((TextView) web.findViewById(R.id.title_center_tv)).getText().toString());

        // the bar follows the page's progress and goes when the page is done
        ProgressBar bar = (ProgressBar) page.getChildAt(0);
        // The progress bar is the web view's first child. Feeding progress 40 must show it at 40,
        // and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // The title's right control reloads; the shadow counts reload calls, so exactly one means
        // one reload per tap.
        web.findViewById(R.id.title_right_ll).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        // a file the page offers goes to the system
        shadow.getDownloadListener().onDownloadStart("http://www.che300.com/report.pdf", "ua", "", "application/pdf", 10);
        // A download offered by the page must start an ACTION_VIEW intent for the same URL, read
        // from the application's started-activity queue.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.che300.com/report.pdf", download.getDataString());

        // back walks the page history first, then leaves
        shadow.setCanGoBack(true);
        // With history available, the left title control must call goBack once and keep the screen
        // open; once history is gone, back finishes it.
        web.findViewById(R.id.title_left_ll).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
