/*
 * Launches PostSuccessActivity directly with the extras the save step passes: the post, title,
 * description, price and images. It then checks the title bar, the price line and the details,
 * share and done buttons. No server is needed, because the Post is built in memory and the details
 * click only records an intent. A second launch with a price shows the priced sentence.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.main.activity.CarDetailsActivity;
import com.telvolin.main.model.Post;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The success page after posting: details, share, done. */
@RunWith(RobolectricTestRunner.class)
public class PostSuccessActivityTest {

    @After
    public void end() {
        // Runs after each test so the next starts from AppProcess's reset state.
        AppProcess.end();
    }

    @Test
    public void showsDetailsSharesAndCloses() {
        // Only the id and status are set; the details intent must carry this same id.
        Post post = new Post();
        post.setId("42");
        post.setStatus("AUTHENTICATING");
        // As PostResponseListener starts it after the save.
        Intent intent = new Intent().putExtra("extra_post", post).putExtra("mTitle", "奥迪 A4L")
                .putExtra("mDescription", "2012年05月上牌").putExtra("mPrice", "")
                .putExtra("mImages", new String[]{"http://www.carapp.example/upload/files/1.jpg"});
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById.
        PostSuccessActivity success = Robolectric.buildActivity(PostSuccessActivity.class, intent).setup().get();
        // the white title "发布成功" stands on the dark title bar
        assertEquals("发布成功", ((TextView) success.findViewById(R.id.title_center_tv)).getText().toString());
        // 0xff1f3a57 is an opaque ARGB colour; the cast holds only if the bar's background is a
        // plain ColorDrawable.
        assertEquals(0xff1f3a57, ((ColorDrawable) success.findViewById(R.id.telvolin_base_title).getBackground()).getColor());
        // An empty mPrice falls back to the price_success_default string instead of a price
        // sentence.
        assertEquals(success.getString(R.string.price_success_default),
                ((TextView) success.findViewById(R.id.post_price)).getText().toString());

        success.findViewById(R.id.car_details).performClick();
        // The click records the started intent on the shadow rather than opening
        // CarDetailsActivity.
        Intent details = shadowOf(success).getNextStartedActivity();
        assertEquals(CarDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("42", ((Post) details.getSerializableExtra("extra_post")).getId());

        success.findViewById(R.id.share).performClick();
        // Choosing the share_flag_to_pyq target must close the share dialog.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_flag_to_pyq).performClick();
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());

        success.findViewById(R.id.success_done).performClick();
        assertTrue(success.isFinishing());

        // new Intent(intent) copies every extra, and then only mPrice is overridden, so the price
        // is the one difference.
        PostSuccessActivity priced = Robolectric.buildActivity(PostSuccessActivity.class,
                new Intent(intent).putExtra("mPrice", "18.8")).setup().get();
        // A price of 18.8 is set into the sentence followed by 万元.
        assertEquals("车源发布成功，审核通过后将展示给所有人（零售价18.8万元）",
                ((TextView) priced.findViewById(R.id.post_price)).getText().toString());
    }
}
