package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.post.params.StringHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Previewing images (issue 11, job 4): pages, delete reported to the form, back. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /** Stands where the form's subscriber stands: hears the deleted paths. */
    public static class Form {
        final List<String> deleted = new ArrayList<String>();

        @Subscribe
        public void onImageDeleted(StringHolder path) {
            deleted.add(path.getText());
        }
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void deleteTellsTheFormAndBackCloses() throws Exception {
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(
                PostFixture.picture("p1"), PostFixture.picture("p2"), PostFixture.picture("p3")));
        // A copy, as the form's list reaches the preview through the intent's parcel on a device.
        Intent request = new Intent().putStringArrayListExtra("extra_image_list", new ArrayList<String>(paths)).putExtra("extra_selected_item", 2);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, request).setup().get();
        TextView title = (TextView) preview.findViewById(R.id.text_title);
        assertEquals("3/3", title.getText().toString());

        Form form = new Form();
        BusHolder.mainBus.register(form);
        try {
            preview.findViewById(R.id.image_preview_del).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList(paths.get(2)), form.deleted);
            assertEquals("2/2", title.getText().toString());
            assertEquals(1, preview.viewPager.getCurrentItem());

            preview.findViewById(R.id.back).performClick();
            assertTrue(preview.isFinishing());
        } finally {
            BusHolder.mainBus.unregister(form);
        }
    }

    @Test
    public void pickerPreviewHasNoDelete() throws Exception {
        Intent request = new Intent().putStringArrayListExtra("extra_image_list",
                new ArrayList<String>(Arrays.asList(PostFixture.picture("only")))).putExtra("extra_show_delete", false);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, request).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.image_preview_del).getVisibility());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.text_title)).getText().toString());
    }
}
