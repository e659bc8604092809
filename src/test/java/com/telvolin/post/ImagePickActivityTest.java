/*
 * Checks the image picker against three pictures that the Gallery content provider serves under
 * the media authority. The request allows two images with one already chosen, so the title counts
 * 1 of 2. A second tick fills the limit, a third is refused with a toast and leaves the selection
 * as it was, a tap on a picture opens a preview of that picture alone, and the confirm button
 * returns the selected paths. cell builds the grid child for a position after idling, and idle
 * runs pending main-thread work after each click.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.Gallery;
import com.telvolin.R;
import com.telvolin.post.view.ImagePickGridItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Picking images: the gallery grid, ticks up to the limit, the result. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void ticksUpToTheLimitAndReturnsThePaths() throws Exception {
        // Set before the activity is built, since the picker reads the gallery through the
        // provider registered next.
        Gallery.paths = new String[]{PostFixture.picture("a"), PostFixture.picture("b"), PostFixture.picture("c")};
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The edit form asks for at most 8 minus the images the post already has.
        Intent request = new Intent().putExtra("extra_max_size", 2)
                .putStringArrayListExtra("extra_image_list", new ArrayList<String>(Arrays.asList(Gallery.paths[0])));
        ImagePickActivity pick = Robolectric.buildActivity(ImagePickActivity.class, request).setup().get();
        TextView title = (TextView) pick.findViewById(R.id.text_title);
        // One preselected path against a limit of 2.
        assertEquals("选择图片(1/2)", title.getText().toString());

        // Ticks the picture at position 1, the second one.
        cell(pick, 1).findViewById(R.id.image_pick_item_check).performClick();
        idle();
        assertEquals("选择图片(2/2)", title.getText().toString());

        // A third tick is refused.
        cell(pick, 2).findViewById(R.id.image_pick_item_check).performClick();
        idle();
        assertEquals(pick.getString(R.string.warn_select_at_most), ShadowToast.getTextOfLatestToast());
        // The refused tick leaves the preselected path and the one ticked at position 1, in that
        // order.
        assertEquals(Arrays.asList(Gallery.paths[0], Gallery.paths[1]), pick.gridAdapter.getSelectedPaths());

        // A tap on a picture previews it alone, without delete.
        cell(pick, 2).findViewById(R.id.image_pick_item_image).performClick();
        idle();
        Intent preview = shadowOf(pick).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Arrays.asList(Gallery.paths[2]), preview.getStringArrayListExtra("extra_image_list"));
        // The default of true makes this fail if the extra is missing.
        assertFalse(preview.getBooleanExtra("extra_show_delete", true));

        // Confirm returns the selection under the same extra key the request used for the
        // preselected images.
        pick.findViewById(R.id.image_pick_pos).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(Arrays.asList(Gallery.paths[0], Gallery.paths[1]),
                shadowOf(pick).getResultIntent().getStringArrayListExtra("extra_image_list"));
    }

    private static ImagePickGridItemView cell(ImagePickActivity pick, int position) {
        GridView grid = (GridView) pick.findViewById(R.id.image_grid);
        idle();
        // getChildAt counts from the first visible cell, so the position is shifted by
        // getFirstVisiblePosition; a position that is not on screen yields null.
        return (ImagePickGridItemView) grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
