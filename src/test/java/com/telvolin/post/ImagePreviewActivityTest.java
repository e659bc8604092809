/*
 * Checks the image preview as opened from the post form and as opened from the picker. In the
 * first test the form receives three pictures as a picker result, a tap on the third opens the
 * preview, and a delete there shrinks the form's list, the form's grid and the preview's page
 * count before back finishes the preview. The second test opens the preview with extra_show_delete
 * false and expects the delete button to be gone and the title to read 1/1.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.R;
import com.telvolin.post.view.ImagesContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Previewing images: pages, delete reported to the form, back. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void deleteReachesTheFormAndBackCloses() throws Exception {
        PostActivity form = Robolectric.buildActivity(PostActivity.class).setup().get();
        ArrayList<String> paths = new ArrayList<String>(Arrays.asList(
                PostFixture.picture("p1"), PostFixture.picture("p2"), PostFixture.picture("p3")));
        // Request code 2 is the one the picker's result arrives under, as
        // PostActivityTest.pickImages asserts.
        form.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_image_list", paths)); // the picker's answer
        ImagesContainer images = (ImagesContainer) form.findViewById(R.id.post_image_container);
        // Cell 2 is the third picture; the add button comes after the pictures.
        PostActivityTest.cell(images, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(form).getNextStartedActivity();
        // A copy, as the form's list reaches the preview through the intent's parcel on a device.
        request.putStringArrayListExtra("extra_image_list", new ArrayList<String>(request.getStringArrayListExtra("extra_image_list")));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, request).setup().get();
        TextView title = (TextView) preview.findViewById(R.id.text_title);
        assertEquals("3/3", title.getText().toString());

        preview.findViewById(R.id.image_preview_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The third path is gone from the form's own list even though the preview works on a copy,
        // so the delete is reported back to the form.
        assertEquals(paths.subList(0, 2), form.selectedImages);
        assertEquals(3, PostActivityTest.cellCount(images)); // two pictures and the add button
        // Deleting the last of three pages leaves the preview on the new last page, index 1 of 2.
        assertEquals("2/2", title.getText().toString());
        assertEquals(1, preview.viewPager.getCurrentItem());

        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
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
