/*
 * Opens BrandFilterActivity, picks the SUV car type page, then a brand and a series by the text of
 * their rows, and checks the result intent the screen finishes with. onPage() first asserts that
 * the pager is on the expected page. It then finds that page's fragment by the tag the pager's
 * adapter gives it and returns one of its lists. Each tap is followed by 500 ms of looper time, so
 * page changes and list loads have run before the next lookup.
 */
package com.telvolin.main.activity;

import static com.telvolin.AppProcess.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.post.view.CarBrandListItemContentView;
import com.telvolin.post.view.CarModelListItemContentView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The brand filter screen of the senior filter: a car type page, a brand, then a series. */
@RunWith(RobolectricTestRunner.class)
public class BrandFilterActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    /** The list with the given id on the page (a BrandFilterFragment) at the given position. */
    static ListView onPage(BrandFilterActivity screen, int page, int id) {
        assertEquals(page, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // The tag has the form "android:switcher:<pager id>:<position>", so page 2 is found under
        // the tag ending in ":2".
        android.support.v4.app.Fragment fragment = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        return (ListView) fragment.getView().findViewById(id);
    }

    @Test
    public void aSeriesOnTheSuvPageIsTheAnswer() {
        BrandFilterActivity screen = AppProcess.launch(BrandFilterActivity.class, null);
        // This tap moves the pager to page 2, which the next onPage call asserts.
        screen.findViewById(R.id.bf_r3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Picking a brand fills the model list on the same page, which is then read after the
        // looper runs.
        row(onPage(screen, 2, R.id.pinnedListView), CarBrandListItemContentView.class, "宝马").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(onPage(screen, 2, R.id.model_pinnedListView), CarModelListItemContentView.class, "宝马X1").performClick();

        // Choosing a series finishes the screen at once, with RESULT_OK and the choice as extras.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent answer = shadow.getResultIntent();
        assertEquals("宝马", answer.getStringExtra("extra_car_brand_name"));
        // The maker's name comes from the screen's brand data; the test never typed it.
        assertEquals("华晨宝马", answer.getStringExtra("extra_car_productor_name"));
        assertEquals("宝马X1", answer.getStringExtra("extra_car_model_name"));
        // Compared with the integer resource instead of a literal, so a changed resource value
        // does not break the check.
        assertEquals(screen.getResources().getInteger(R.integer.cartype_suv), answer.getIntExtra("extra_car_car_type", -1));
    }
}
