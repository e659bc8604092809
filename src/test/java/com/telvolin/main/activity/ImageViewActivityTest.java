/*
 * Exercises the full-screen picture viewer in three cases. It is opened by tapping a car's details
 * picture, which checks the intent extras, the page count, the indicator, saving and tap-to-close.
 * It is launched with an empty list and must close with a toast. It is launched with a URL the
 * server cannot serve, so saving reports failure. Each test ends the app process afterwards; only
 * the empty-list test starts the server itself. Two helpers find the visible pager page and send a
 * tap as raw touch events.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.main.model.Post;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The picture viewer, opened from a car's details: pages, indicator, save, tap to close. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void showsTheCarsPicturesSavesOneAndClosesOnATap() throws Exception {
        DealerFixture seller = DealerFixture.create("李四");
        // Three colours give the car three pictures, which is why the viewer later has three pages
        // and three indicator dots.
        String carId = seller.sell("急售", Color.RED, Color.GREEN, Color.BLUE);
        Post post = seller.post(carId);
        DealerFixture.create("张三").useInApp();
        CarDetailsActivity details = DealerFixture.openFromCarsTab(carId);
        ViewPager pager = (ViewPager) details.findViewById(R.id.viewpager);
        // Page 1 is chosen without smooth scrolling, and idling the main looper lets the pager lay
        // out so currentPage can find that page by position.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        // a tap on the shown picture opens the viewer on that picture
        currentPage(pager).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(post.getImageUrls(), intent.getStringArrayListExtra("extra_image_urls"));
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(1, intent.getIntExtra("extra_selected_item", -1));

        final ImageViewActivity viewer = AppProcess.launch(ImageViewActivity.class, intent);
        ViewPager photos = (ViewPager) viewer.findViewById(R.id.image_view_pager);
        assertEquals(3, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        ViewGroup indicator = (ViewGroup) viewer.findViewById(R.id.image_view_indicator);
        assertEquals(3, indicator.getChildCount());
        // Only the dot for the selected page, index 1, may be selected; dot 0 is checked as a
        // sample of the others.
        assertTrue(indicator.getChildAt(1).isSelected() && !indicator.getChildAt(0).isSelected());

        viewer.findViewById(R.id.image_view_save).performClick();
        // The wait accepts any toast with the shared save prefix, success or failure, and the next
        // line then demands the success text, so a failed save ends the wait at once and fails
        // there.
        AppProcess.waitFor("the picture saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存"));
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());

        assertFalse(viewer.isFinishing());
        // The tap goes to the image inside the shown page, as raw touch events, because a click on
        // the page itself would not reach the image's tap handling the same way.
        simulateTap(currentPage(photos).findViewById(R.id.imageView_imageViewPane));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutPicturesTheViewerCloses() {
        AppProcess.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
        intent.putStringArrayListExtra("extra_image_urls", new ArrayList<String>());
        ImageViewActivity viewer = AppProcess.launch(ImageViewActivity.class, intent);
        assertTrue(viewer.isFinishing());
        assertEquals("打开图片出错！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureTheServerDoesNotHaveIsNotSaved() throws Exception {
        // The suffix turns an uploaded picture's address into one the server has nothing stored
        // under.
        String url = DealerFixture.upload(Color.RED) + ".missing";
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
        intent.putStringArrayListExtra("extra_image_urls", urls);
        ImageViewActivity viewer = AppProcess.launch(ImageViewActivity.class, intent);

        viewer.findViewById(R.id.image_view_save).performClick();
        AppProcess.waitFor("the refusal", () -> "图片保存失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The page of the pager that shows its current item. */
    private static android.view.View currentPage(ViewPager pager) {
        // A ViewPager's children are not kept in page order, so the shown page is found by its
        // offset instead of by its index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            // Decor views such as indicators are skipped; a page is shown when its left edge minus
            // the pager's scroll is 0, e.g. page 1 at left 480 with scrollX 480 in a 480-wide
            // pager.
            if (!params.isDecor && child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        // Reached when no page sits at the scroll position, for instance before the pager has been
        // laid out.
        throw new AssertionError("no page shown");
    }

    /** A finger down and up on the middle of the view. */
    private static void simulateTap(android.view.View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // Coordinates are relative to the view, so the middle of its own width and height; the up
        // event comes 50 ms after the down so the pair reads as a short tap.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
