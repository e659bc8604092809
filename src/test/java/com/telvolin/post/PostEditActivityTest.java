/*
 * Drives the post editor under Robolectric against the server that PostFixture.login prepares.
 * Each test saves a car source with PostFixture.call and reads it back with PostFixture.carSource.
 * It then builds a Post from that record and launches PostEditActivity with the Post as
 * extra_post. The first test checks that the form is filled from the post, that bad mileage and
 * price are refused with toasts, and that a valid save finishes the editor with RESULT_OK and
 * changes the server's record. The second deletes the record before saving, and the third feeds a
 * camera result back into the images.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.Gallery;
import com.telvolin.R;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.post.view.ImagesContainer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a post: the form filled from the post, the save through HttpManager. */
@RunWith(RobolectricTestRunner.class)
public class PostEditActivityTest {

    @After
    public void end() {
        // JUnit runs this after each test, whether it passed or failed, so the next test starts
        // from whatever state AppProcess.end leaves.
        AppProcess.end();
    }

    @Test
    public void editFilledFromThePostIsSaved() throws Exception {
        // Login also waits until the city list and the car catalogue are loaded, which someCar and
        // the location text below depend on.
        PostFixture.login();
        // someCar takes the first config of the first model of the first series of that brand, so
        // the car is fixed for a given catalogue.
        CarConfig car = PostFixture.someCar("奥迪");
        // Saves the post straight through the server API rather than through a form; the answer's
        // response field holds the new car source id. Two tags and the emission standard 国二 are
        // sent so that the form below has boxes and a radio to tick.
        String id = PostFixture.call("/api/carSource/saveCarSource", "picUrls[]", "http://www.carapp.example/upload/files/a.jpg",
                "carId", car.getCarId(), "cityId", "310000", "registeredYear", "2012", "registeredMonth", "05",
                "mileage", "4.2", "price", "9.8", "wholesalePrice", "8.8", "description", "原版原漆",
                "tags", "公户,一手车", "emissionStandard", "国二").getString("response");
        // Car details and my cars open the editor with the post they show.
        Post post = Post.createFromJsonObject(PostFixture.carSource(id));
        final PostEditActivity edit = AppProcess.launch(PostEditActivity.class,
                new Intent().putExtra("extra_post", post));

        // The brand field shows the config's car name, not the brand string passed to someCar.
        assertEquals(car.getCarName(), text(edit, R.id.post_brand_text));
        // cityId 310000 is shown as the city's name, looked up in the city list that login waited
        // for.
        assertEquals("上海市", text(edit, R.id.post_location_text));
        // registeredYear 2012 and registeredMonth 05 join into one label; the month keeps its
        // leading zero as sent.
        assertEquals("2012年05月", text(edit, R.id.post_reg_time_text));
        assertEquals("4.2", text(edit, R.id.post_kilometers_text));
        assertTrue(((RadioButton) edit.findViewById(R.id.guo1_radio)).isChecked()); // 国二
        // The tags string 公户,一手车 has two entries, so exactly the first two tag boxes are ticked
        // and the third stays clear.
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_type_1)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.checkbox_type_2)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.checkbox_type_3)).isChecked());

        // A lone point as mileage and a zero price are refused with a toast; the editor stays open.
        EditText mileage = (EditText) edit.findViewById(R.id.post_kilometers_text);
        // A lone point is not empty but is no number in 0.1 to 99.9, so the confirm click must
        // stop at validation.
        mileage.setText(".");
        edit.findViewById(R.id.post_confirm_btn).performClick();
        assertEquals("请输入正确的公里数（0.1－99.9）！", ShadowToast.getTextOfLatestToast());
        // Mileage is made valid first, so on the next click only the price is wrong and its toast
        // is the latest one.
        mileage.setText("6.5");
        ((TextView) edit.findViewById(R.id.post_price_text)).setText("0");
        edit.findViewById(R.id.post_confirm_btn).performClick();
        assertEquals("请输入正确的售价（0.1－999.9）！", ShadowToast.getTextOfLatestToast());
        // Neither refusal finished the activity.
        assertFalse(edit.isFinishing());
        // A digit typed in front that takes the mileage past 99.9 is taken out again.
        mileage.setText("50");
        // Inserting at index 0 turns 50 into 150, which is over 99.9, so the field takes the
        // insertion out and reads 50 again.
        mileage.getText().insert(0, "1");
        assertEquals("50", mileage.getText().toString());

        // Both values are now in range, 6.5 within 0.1 to 99.9 and 9.9 within 0.1 to 999.9, so
        // this click goes on to the save.
        mileage.setText("6.5");
        ((TextView) edit.findViewById(R.id.post_price_text)).setText("9.9");
        edit.findViewById(R.id.post_confirm_btn).performClick();
        // The save answers asynchronously, so the test polls until the editor finishes instead of
        // asserting right after the click.
        AppProcess.waitFor("the saved edit", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                return edit.isFinishing();
            }
        });
        // The Robolectric shadow exposes the result code the editor set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(edit.getString(R.string.post_edit_success), ShadowToast.getTextOfLatestToast());
        // Reads the record back from the server, so these checks cover what the request sent and
        // not only the form.
        JSONObject saved = PostFixture.carSource(id);
        assertEquals("6.5", saved.getString("mileage"));
        assertEquals("9.9", saved.getString("price")); // as typed, not 9.89
        // Fields the edit did not touch must arrive unchanged: the car, the picture, the emission
        // standard and the registration date.
        assertEquals(car.getCarId(), saved.getString("carId"));
        assertEquals("http://www.carapp.example/upload/files/a.jpg", saved.getString("picUrls"));
        assertEquals("国二", saved.getString("emissionStandard"));
        assertEquals("2012", saved.getString("registeredYear"));
        assertEquals("05", saved.getString("registeredMonth"));
    }

    @Test
    public void refusedSaveKeepsTheEditorOpen() throws Exception {
        PostFixture.login();
        CarConfig car = PostFixture.someCar("宝马");
        // Saved with no tag ticked (the forms then send no tags), opened in the editor, deleted meanwhile.
        String id = PostFixture.call("/api/carSource/saveCarSource", "picUrls[]", "http://www.carapp.example/upload/files/b.jpg",
                "carId", car.getCarId(), "cityId", "310000", "registeredYear", "2010", "registeredMonth", "01",
                "mileage", "3", "price", "", "wholesalePrice", "", "description", "旧车", "emissionStandard", "未知").getString("response");
        // The Post is built before the delete, so the editor opens with a record the server no
        // longer accepts for saving.
        Post post = Post.createFromJsonObject(PostFixture.carSource(id));
        assertEquals("", post.getTags()); // no tags sent, none answered (a JSON null would read "null")
        PostFixture.call("/api/carSource/changeStatus", "id", id, "status", "DELETED");
        final PostEditActivity edit = AppProcess.launch(PostEditActivity.class,
                new Intent().putExtra("extra_post", post));
        // emissionStandard 未知 is shown by the guo_none radio.
        assertTrue(((RadioButton) edit.findViewById(R.id.guo_none_radio)).isChecked());

        // Mileage 3 is in range and the price stays empty as saved, which validation lets through,
        // unlike the price 0 above; so this click sends a request.
        edit.findViewById(R.id.post_confirm_btn).performClick();
        AppProcess.waitFor("the refusal", new AppProcess.Condition() {
            @Override
            public boolean holds() {
                // The wait ends when the progress dialog closes after the answer, not on
                // finishing, because a refused save leaves the editor open.
                return !edit.progressDialog.isShowing();
            }
        });
        assertNull(ShadowToast.getTextOfLatestToast()); // the refusal answers 200 with status 400: no success toast
        assertFalse(edit.isFinishing());
    }

    @Test
    public void cameraPhotoJoinsTheImages() throws Exception {
        PostFixture.login();
        String id = PostFixture.call("/api/carSource/saveCarSource", "picUrls[]", "http://www.carapp.example/upload/files/c.jpg",
                "carId", PostFixture.someCar("大众").getCarId(), "cityId", "310000", "registeredYear", "2011", "registeredMonth", "03",
                "mileage", "5", "price", "", "wholesalePrice", "", "description", "拍照", "emissionStandard", "未知").getString("response");
        PostEditActivity edit = AppProcess.launch(PostEditActivity.class,
                new Intent().putExtra("extra_post", Post.createFromJsonObject(PostFixture.carSource(id))));
        ImagesContainer images = (ImagesContainer) edit.findViewById(R.id.post_image_container);
        // Cell 0 holds the saved picture, so index 1 is the add button.
        PostActivityTest.cell(images, 1).performClick(); // the add button after the saved picture
        // Idling the main looper runs what the click posted, so the chooser dialog exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric registers Gallery for the media authority, so content resolver calls to that
        // authority on the photograph path reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnPhotograph).performClick();
        // Robolectric records the startActivityForResult call instead of opening a camera; request
        // code 1 tags the capture.
        ShadowActivity.IntentForResult capture = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);

        // The result carries an empty intent, so the new image path can only come from the editor
        // itself, as the next checks show.
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, edit.newImages.size());
        // The new path ends with the Telvolin folder and the editor's imagePrefix, which was set
        // before the camera was started.
        assertTrue(edit.newImages.get(0).endsWith("Telvolin/" + edit.imagePrefix));
        assertEquals(3, PostActivityTest.cellCount(images)); // the saved picture, the photo, the add button
    }

    /**
     * Reads the shown text of any TextView, EditText included, as a String for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
