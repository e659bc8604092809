/*
 * Drives the car posting form as a dealer would and checks what reaches the server. Each picker is
 * answered by hand: pickImages, pickBrand and pickCity click the form's field, assert which
 * activity it started and with which request code (2, 4 and 3), and then feed a result back
 * through the shadow activity; pickDate and fill use the form's own dialog and fields. A submit
 * then either raises a toast naming the first missing field, with no progress dialog, or leads to
 * PostSuccessActivity, after which the saved car is read through PostFixture. openForm sets the
 * post field that every helper uses, so it must run first. cell and cellCount read the image grid
 * in rows of four and are also used by ImagePreviewActivityTest.
 */
package com.telvolin.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolin.AppProcess;
import com.telvolin.Gallery;
import com.telvolin.R;
import com.telvolin.main.activity.AlertDialogActivity;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.car.CarConfig;
import com.telvolin.post.view.ImagesContainer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** Posting a car: the form, its pickers' results, the submit checks, the upload. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    private PostActivity post;

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void postedCarReachesServerUnderReview() throws Exception {
        // login returns the dealer's user id, which the saved car must carry.
        String userId = PostFixture.login();
        // Only the name and id of the returned configuration are used.
        CarConfig car = PostFixture.someCar("奥迪");
        openForm();
        pickImages(PostFixture.picture("front"), PostFixture.picture("back"));
        pickBrand(car);
        pickCity("310000", "310000");
        // pickDate accepts the dialog's default, the current year and month, which is why
        // registeredYear is checked against the current year.
        pickDate();
        fill("3.5", "18.8", "2.1", R.id.guo3_radio, "车况良好，一手车");
        // The second type checkbox becomes the tag saved on the car.
        check(R.id.checkbox_type_2);
        click(R.id.post_confirm_btn);

        // The upload runs in the background, so the test polls for the success screen; its
        // extra_post carries the saved car's id.
        Intent success = waitForStarted(PostSuccessActivity.class);
        Post posted = (Post) success.getSerializableExtra("extra_post");
        JSONObject saved = PostFixture.carSource(posted.getId());
        assertEquals("AUTHENTICATING", saved.getString("status"));
        assertEquals(userId, saved.getString("userId"));
        assertEquals(car.getCarId(), saved.getString("carId"));
        assertEquals("310000", saved.getString("cityId"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), saved.getString("registeredYear"));
        assertEquals("3.5", saved.getString("mileage"));
        assertEquals("18.8", saved.getString("price")); // as typed, not 18.79
        assertEquals("2.1", saved.getString("wholesalePrice"));
        assertEquals("国四", saved.getString("emissionStandard"));
        assertEquals("一手车", saved.getString("tags"));
        // Two picked pictures give two comma-separated urls.
        assertEquals(2, saved.getString("picUrls").split(",").length);
        // The form finishes once it has started the success screen.
        assertTrue(post.isFinishing());
    }

    @Test
    public void submitChecksStopAtTheFirstMissingField() throws Exception {
        PostFixture.login();
        openForm();
        // Each toast names the first field still wrong, in form order: images, brand, city, date,
        // mileage, retail price, wholesale below retail, emission standard, description.
        assertSubmitSays("请选择图片！");
        pickImages(PostFixture.picture("side"));
        assertSubmitSays("请选择品牌车型！");
        pickBrand(PostFixture.someCar("宝马"));
        assertSubmitSays("请选择所在城市！");
        pickCity("130000", "130100");
        assertSubmitSays("请选择上牌时间！");
        pickDate();
        assertSubmitSays("请输入正确的公里数（0.1－99.9）！");
        // Mileage 0 lies outside 0.1 to 99.9, so the mileage check fails again.
        fill("0", "", "", 0, "");
        assertSubmitSays("请输入正确的公里数（0.1－99.9）！");
        // With mileage 8 accepted, a retail price of 0 lies outside 0.1 to 999.9.
        fill("8", "0", "", 0, "");
        assertSubmitSays("请输入正确的零售价（0.1－999.9）！");
        fill(".", "", "", 0, ""); // a lone point is no mileage
        assertSubmitSays("请输入正确的公里数（0.1－99.9）！");
        // A wholesale price equal to the retail price is refused; 9 under 10 passes on the next
        // fill.
        fill("8", "10", "10", 0, "");
        assertSubmitSays("批发价需小于零售价！");
        fill("8", "10", "9", 0, "");
        assertSubmitSays("请选择排放标准！");
        // The highest values are kept as typed and pass; a digit typed in front that breaks the limit is taken out again.
        fill("99.9", "999.9", "9", R.id.guo_none_radio, "");
        assertEquals("99.9", text(R.id.post_kilometers_text));
        ((EditText) post.findViewById(R.id.post_price_text)).getText().insert(0, "1");
        // Prepending 1 would give 1999.9, above 999.9, so the field goes back to 999.9.
        assertEquals("999.9", text(R.id.post_price_text));
        assertSubmitSays("未填写详情描述！");

        // With no retail price the dealer is asked first; cancelling sends nothing.
        fill("8", "", "9", R.id.guo_none_radio, "车况良好");
        click(R.id.post_confirm_btn);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(post.getString(R.string.dialog_compress_confirm),
                ((TextView) confirm.findViewById(R.id.dialogTitle)).getText().toString());
        confirm.findViewById(R.id.dialogCancel).performClick();
        idle();
        // A null progressDialog shows that cancelling started no upload.
        assertNull(post.progressDialog);
        // Confirmed, the picture is compressed and uploaded and the car is sent without a retail price.
        click(R.id.post_confirm_btn);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogConfirm).performClick();
        Post posted = (Post) waitForStarted(PostSuccessActivity.class).getSerializableExtra("extra_post");
        // optString reads a missing key as an empty string too, so an empty retail price and an
        // absent one both pass.
        assertEquals("", PostFixture.carSource(posted.getId()).optString("price"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device, a missing file decodes to nothing (LEGACY makes up a bitmap)
    public void failedUploadCanContinueWithTheImagesThatUploaded() throws Exception {
        PostFixture.login();
        openForm();
        // A photo deleted after it was picked, with its folder (Robolectric's decoder leaves an empty file in a folder that is there).
        String missing = post.getFilesDir() + "/deleted/gone.jpg";
        pickImages(PostFixture.picture("ok"), missing);
        pickBrand(PostFixture.someCar("大众"));
        pickCity("310000", "310000");
        pickDate();
        // Mileage 10 with both prices empty, so the compress confirmation appears and is confirmed
        // on the next lines.
        fill("10", "", "", R.id.guo2_radio, "只传成功的图片");
        click(R.id.post_confirm_btn);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialogConfirm).performClick();

        // A partly failed upload starts an alert screen; it is built here from the started intent
        // so that its buttons can be pressed.
        Intent alert = waitForStarted(AlertDialogActivity.class);
        Activity alertActivity = Robolectric.buildActivity(AlertDialogActivity.class, alert).setup().get();
        TextView message = (TextView) alertActivity.findViewById(R.id.alertMessageTitle);
        // The message begins with the success and failure counts, one of each.
        assertTrue(message.getText().toString().startsWith("成功了1张,失败了1张"));
        // The bottom right button goes on with the picture that uploaded, so the car is saved with
        // a single url.
        alertActivity.findViewById(R.id.alertBottomRightButton).performClick();

        Post posted = (Post) waitForStarted(PostSuccessActivity.class).getSerializableExtra("extra_post");
        assertEquals(1, PostFixture.carSource(posted.getId()).getString("picUrls").split(",").length);
    }

    @Test
    public void cameraPhotoJoinsTheImages() throws Exception {
        PostFixture.login();
        openForm();
        ImagesContainer images = (ImagesContainer) post.findViewById(R.id.post_image_container);
        // With no images yet, the add button is cell 0.
        cell(images, 0).performClick();
        idle();
        Robolectric.setupContentProvider(Gallery.class, "media");
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 1 belongs to the camera, next to 2 for the picker, 3 for the city and 4 for
        // the brand.
        assertEquals(1, capture.requestCode);
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The result intent is empty; the form takes the photo from its own output path, which
        // ends with Telvolin/ and imagePrefix.
        shadowOf(post).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, post.selectedImages.size());
        assertTrue(post.selectedImages.get(0).endsWith("Telvolin/" + post.imagePrefix));
        assertEquals(2, cellCount(images)); // the photo and the add button

        // A tap on the photo previews the form's images.
        cell(images, 0).performClick();
        idle();
        Intent preview = shadowOf(post).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(post.selectedImages, preview.getStringArrayListExtra("extra_image_list"));
    }

    @Test
    public void datePickerStoresThePickedYearAndMonth() throws Exception {
        PostFixture.login();
        openForm();
        // Year rows count back from the current year, so row 5 is five years ago; month rows start
        // at January, so row 4 is May.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        click(R.id.post_reg_time_layout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        row(dialog, R.id.date_picker_year_list, 5).performClick();
        row(dialog, R.id.date_picker_month_list, 4).performClick();
        idle();
        // OK writes the pick both to the text field as year年05月 and to registeredTime in
        // milliseconds.
        dialog.findViewById(R.id.date_picker_ok).performClick();
        assertEquals(year + "年05月", text(R.id.post_reg_time_text));
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(post.registeredTime);
        assertEquals(year, picked.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, picked.get(Calendar.MONTH));

        // Cancel leaves the date as it was.
        click(R.id.post_reg_time_layout);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0, the current year, is clicked and then cancelled.
        row(dialog, R.id.date_picker_year_list, 0).performClick();
        idle();
        dialog.findViewById(R.id.date_picker_cancel).performClick();
        assertEquals(year + "年05月", text(R.id.post_reg_time_text));
    }

    /**
     * Builds the row from the list's adapter, so its click handler runs even if the row is not on
     * screen.
     */
    private static android.view.View row(AlertDialog dialog, int list, int position) {
        android.widget.ListView rows = (android.widget.ListView) dialog.findViewById(list);
        return rows.getAdapter().getView(position, null, rows);
    }

    // ------------------------------------------------------------------ the form, as the dealer uses it

    private void openForm() {
        // MainEventHandler.onOpenPost starts the form from the tab bar's post button.
        post = Robolectric.buildActivity(PostActivity.class).setup().get();
    }

    /**
     * The add button is taken to be the last cell, however many pictures there already are.
     */
    private void pickImages(String... paths) {
        ImagesContainer images = (ImagesContainer) post.findViewById(R.id.post_image_container);
        cell(images, cellCount(images) - 1).performClick();
        idle();
        // The source dialog offers gallery and camera; gallery leads to ImagePickActivity under
        // request 2.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ImagePickActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2, pick.requestCode);
        // The paths are copied into a new list rather than passed as the list backed by the
        // varargs array.
        Intent picked = new Intent().putStringArrayListExtra("extra_image_list", new ArrayList<String>(Arrays.asList(paths)));
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    }

    private void pickBrand(CarConfig car) {
        click(R.id.post_brand_layout);
        ShadowActivity.IntentForResult brand = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(BrandSelectorActivity.class.getName(), brand.intent.getComponent().getClassName());
        assertEquals(4, brand.requestCode);
        // The brand and series names are fixed values; the field shows them joined by dashes in
        // front of the car name.
        Intent chosen = new Intent().putExtra("extra_car_brand_name", "品牌").putExtra("extra_car_model_name", "车系")
                .putExtra("extra_car_car_name", car.getCarName()).putExtra("extra_car_car_id", car.getCarId());
        shadowOf(post).receiveResult(brand.intent, Activity.RESULT_OK, chosen);
        assertEquals("品牌-车系-" + car.getCarName(), text(R.id.post_brand_text));
    }

    private void pickCity(String provinceId, String cityId) {
        click(R.id.post_location_layout);
        ShadowActivity.IntentForResult city = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(LocationSelectorActivity.class.getName(), city.intent.getComponent().getClassName());
        assertEquals(3, city.requestCode);
        // The form opens the city selector in post mode, which the selector tests drive through
        // open.
        assertTrue(city.intent.getBooleanExtra("extra_post_request", false));
        shadowOf(post).receiveResult(city.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_province_id", provinceId).putExtra("extra_city_id", cityId));
    }

    private void pickDate() {
        click(R.id.post_reg_time_layout);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.date_picker_ok).performClick();
        idle();
        // The dialog's default is the current year and month, shown with a two-digit month, for
        // example month 3 as 03.
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(R.id.post_reg_time_text));
    }

    /**
     * Sets every field on each call, so an empty string clears that field; an emission radio of 0
     * leaves the current choice unchanged.
     */
    private void fill(String mileage, String price, String wholesalePrice, int emissionRadio, String description) {
        ((TextView) post.findViewById(R.id.post_kilometers_text)).setText(mileage);
        ((TextView) post.findViewById(R.id.post_price_text)).setText(price);
        ((TextView) post.findViewById(R.id.post_pf_price_text)).setText(wholesalePrice);
        if (emissionRadio != 0) {
            post.findViewById(emissionRadio).performClick();
        }
        ((TextView) post.findViewById(R.id.post_description_text)).setText(description);
    }

    private void check(int box) {
        post.findViewById(box).performClick();
    }

    private void click(int id) {
        post.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the latest toast, so the submit here must be the one that raises it; a null
     * progressDialog shows the submit stopped before any upload.
     */
    private void assertSubmitSays(String toast) {
        click(R.id.post_confirm_btn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(post.progressDialog);
    }

    private String text(int id) {
        return ((TextView) post.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes one intent off the started queue per call, so intents for other
     * screens are dropped while polling; the first match is kept and returned.
     */
    private Intent waitForStarted(final Class<?> screen) {
        final Intent[] started = new Intent[1];
        AppProcess.waitFor(screen.getSimpleName(), new AppProcess.Condition() {
            @Override
            public boolean holds() {
                Intent next = shadowOf(post).getNextStartedActivity();
                if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * The container holds rows of four cells, so index 5 is cell 1 of row 1.
     */
    static android.view.View cell(ImagesContainer images, int index) {
        ViewGroup row = (ViewGroup) images.getChildAt(index / 4);
        return row.getChildAt(index % 4);
    }

    /**
     * Counts only PostImageGridItemView cells, meaning the pictures and the add button, and skips
     * any other children of the rows.
     */
    static int cellCount(ImagesContainer images) {
        int count = 0;
        for (int i = 0; i < images.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) images.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                count += row.getChildAt(j) instanceof com.telvolin.post.view.PostImageGridItemView ? 1 : 0;
            }
        }
        return count;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
