/*
 * Controls the post form: each @Subscribe method answers one Otto bus event from the form by
 * opening a picker, dialog or preview. Submitting runs a chain. onSubmitRequest validates the form
 * and stores the fields on the activity, then compressImages shows a non-cancelable progress
 * dialog and starts ImageCompressTask. uploadImages sends the files through ImageUploader, and
 * UploadCallback joins the URLs and calls submitCarSource, which queues a PostRequest answered by
 * PostResponseListener or PostErrorListener. All state lives on the shared PostActivity.
 * compressImages must run before the later steps because it creates the progressDialog and
 * uploadingView they update.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.InstanceFactory;
import com.telvolin.R;
import com.telvolin.TextHolder;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.UploadPhotoEvent;
import com.telvolin.post.params.SelectPostLocationEvent;
import com.telvolin.post.params.SelectPostBrandEvent;
import com.telvolin.post.params.SelectRegistrationDateEvent;
import com.telvolin.post.params.SubmitPostEvent;
import com.telvolin.post.params.ClosePostFormEvent;
import com.telvolin.post.params.ImageDeletedEvent;
import com.telvolin.post.view.DateTimePicker;
import com.telvolin.post.view.UploadingView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;
import java.util.Vector;

class PostSubmitter {
    /**
     * The form activity; the listeners created here read and write its fields through this
     * reference.
     */
    final PostActivity activity;

    PostSubmitter(PostActivity activity) {
        this.activity = activity;
    }

    /** Whether text is a number above 0 and at most max; the post and edit forms check with it. */
    static boolean inRange(String text, float max) {
        try {
            float value = Float.valueOf(text);
            // Examples with max 99.9: "0" and "100" give false, "0.1" and "99.9" give true, and
            // text that is not a number also gives false.
            return !(value <= 0 || value > max);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shows the compress confirmation dialog: confirm calls compressImages, and cancel only closes
     * it. The window content is set after show, the same order every dialog in this class uses.
     */
    private void showImageSourceDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View main = View.inflate(activity, R.layout.dialog_confirm, null);
        dialog.show();
        dialog.getWindow().setContentView(main);
        TextView titleText = (TextView) main.findViewById(R.id.dialogTitle);
        titleText.setText(R.string.dialog_compress_confirm);
        main.findViewById(R.id.dialogCancel).setOnClickListener(new CompressDialogCancelListener(this, dialog));
        main.findViewById(R.id.dialogConfirm).setOnClickListener(new CompressDialogConfirmListener(this, dialog));
    }

    /**
     * Final save step, reached from UploadCallback directly or through ContinuePostClickListener.
     * The comma-joined URLs are kept in activity.tags and passed to the request. The dialog is
     * shown again only if it was dismissed, since UploadCallback dismisses it first.
     */
    void submitCarSource(String pictureUrls) {
        activity.tags = pictureUrls;
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        activity.uploadingView.setMessage("正在上传数据...");
        StringRequest stringRequest = new PostRequest(this, Request.Method.POST, ApiUrls.buildApiUrl("/api/carSource/saveCarSource"), new PostResponseListener(this),
                new PostErrorListener(this), pictureUrls);
        // The shared tag lets these requests be cancelled together through the queue.
        stringRequest.setTag(PostActivity.requestTag);
        activity.requestQueue.add(stringRequest);
    }

    void uploadImages(List<String> originImages) {
        System.currentTimeMillis();

        activity.uploadingView.setMessage("正在上传图片...");
        // Each item records its position i, which UploadCallback shows as image i+1 in its
        // progress messages.
        Vector<ImageItem> imageList = new Vector<>();
        for (int i = 0; i < originImages.size(); i++) {
            String path = originImages.get(i);
            ImageItem item = new ImageItem();
            item.setFile(new File(path));
            item.setIndex(i);
            imageList.add(item);
        }
        // startTime lets UploadCallback log the upload duration in seconds.
        final long startTime = System.currentTimeMillis();
        ImageUploader uploader = new ImageUploader(imageList, activity.requestQueue, new UploadCallback(this, startTime));
        uploader.start();

        AnalyticsHelper.onEventWithType(activity, "postCarBtn", "整体压缩");

    }

    final void compressImages() {
        // A new non-cancelable dialog and progress view are built on every submit, replacing any
        // earlier ones on the activity.
        activity.progressDialog = new Dialog(activity, R.style.dialog);
        activity.uploadingView = (UploadingView) View.inflate(activity, R.layout.uploadingview, null);
        activity.uploadingView.setMessage("正在压缩图片...");
        activity.uploadingView.setProgress(0);
        activity.progressDialog.setContentView(activity.uploadingView);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        new ImageCompressTask(this).execute();
    }

    @Subscribe
    public void onImageClicked(final TextHolder param) {
        final Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("extra_image_list", activity.selectedImages);
        // The preview opens at the clicked path's index; a path that is not in the list gives -1
        // from indexOf.
        intent.putExtra("extra_selected_item", activity.selectedImages.indexOf(param.getText()));
        activity.startActivity(intent);
    }


    @Subscribe
    public void onUploadPhotoRequest(UploadPhotoEvent arg) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View main = View.inflate(activity, R.layout.choose_image_source_dialog, null);
        TextView titleText = (TextView) main.findViewById(R.id.title);
        titleText.setText("上传照片");
        dialog.show();
        dialog.getWindow().setContentView(main);
        main.findViewById(R.id.btnGallery).setOnClickListener(new GalleryClickListener(this, dialog));
        main.findViewById(R.id.btnCamera).setOnClickListener(new CameraClickListener(this, dialog));
    }

    @Subscribe
    public void onImageDeleted(final ImageDeletedEvent param) {
        String path = param.getText();
        // Removes the first matching path, then redraws the image list from the updated selection.
        activity.selectedImages.remove(path);

        activity.showImageList(activity.selectedImages);
    }

    /**
     * Closes the form directly, with no confirmation dialog and no result set here.
     */
    @Subscribe
    public void onCloseRequest(final ClosePostFormEvent arg) {
        activity.finish();
    }


    @Subscribe
    public void onSubmitRequest(SubmitPostEvent arg) {
        // Checks run in form order and stop at the first failure with a toast. The assignments
        // inside the conditions store each value read on the activity for PostRequest.
        if (activity.selectedImages.isEmpty()) {
            CommonUtils.showToast(activity, "请选择图片！");
            return;
        }
        if (TextUtils.isEmpty(activity.carId)) {
            CommonUtils.showToast(activity, "请选择品牌车型！");
            activity.car.setBrand(activity.carId);
            return;
        }
        if (TextUtils.isEmpty(activity.cityId)) {
            CommonUtils.showToast(activity, "请选择所在城市！");
            return;
        }
        if (activity.registeredTime == -1) {
            CommonUtils.showToast(activity, "请选择上牌时间！");
            return;
        }

        if (TextUtils.isEmpty(activity.mileage = activity.activityView.getKilometers()) || !inRange(activity.mileage, 99.9f)) {
            CommonUtils.showToast(activity, "请输入正确的公里数（0.1－99.9）！");
            return;
        }

        // Retail and wholesale price are optional: an empty or null value becomes "", which
        // PostRequest sends as an empty value.
        if (TextUtils.isEmpty(activity.price = activity.activityView.getPrice())) {
            activity.price = "";
        } else if (!inRange(activity.price, 999.9f)) {
            CommonUtils.showToast(activity, "请输入正确的零售价（0.1－999.9）！");
            return;
        }

        if (TextUtils.isEmpty(activity.wholesalePrice = activity.activityView.getPfPrice())) {
            activity.wholesalePrice = "";
        } else if (!inRange(activity.wholesalePrice, 999.9f)) {
            CommonUtils.showToast(activity, "请输入正确的批发价（0.1－999.9）！");
            return;
        }

        // Prices are compared only when both are given, and retail must exceed wholesale. For
        // example, 10 and 10 is rejected, while 10 and 9.5 passes.
        if (!(TextUtils.isEmpty(activity.price) || TextUtils.isEmpty(activity.wholesalePrice)) && Float.valueOf(activity.price) <= Float.valueOf(activity.wholesalePrice)) {
            CommonUtils.showToast(activity, "批发价需小于零售价！");
            return;
        }

        activity.emissionStandard = activity.activityView.getEmissionStandard();
        if (activity.emissionStandard == null) {
            CommonUtils.showToast(activity, "请选择排放标准！");
            return;
        }
        if (TextUtils.isEmpty(activity.description = activity.activityView.getDecription())) {
            CommonUtils.showToast(activity, "未填写详情描述！");
            return;
        }

        // With no retail price the user confirms in a dialog before compression starts; otherwise
        // compression starts at once.
        if(activity.price.equals("")){
            showImageSourceDialog();
        }else {
            compressImages();
        }
    }

    @Subscribe
    public void onBrandSelectRequest(SelectPostBrandEvent arg) {
        Intent intent = new Intent(activity, BrandSelectorActivity.class);
        activity.startActivityForResult(intent, 4);
    }

    @Subscribe
    public void onLocationSelectRequest(SelectPostLocationEvent arg) {
        Intent intent = new Intent(activity, LocationSelectorActivity.class);
        intent.putExtra("extra_post_request", true);
        activity.startActivityForResult(intent, 3);
    }

    @Subscribe
    public void onDatePickRequest(SelectRegistrationDateEvent arg) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        DateTimePicker picker = (DateTimePicker) View.inflate(activity, R.layout.dialog_datetime_picker, null);
        dialog.show();
        dialog.getWindow().setContentView(picker);
        picker.setOnCancelListener(new DatePickerCancelListener(this, dialog));
        // Both picker buttons get listeners holding this dialog, so either button can dismiss it.
        picker.setOnOkListener(new DatePickerOkListener(this, dialog, picker));
    }


    /**
     * Back request: asks for confirmation first. Confirming finishes with RESULT_CANCELED, and
     * cancelling keeps the form open.
     */
    @Subscribe
    public void back(InstanceFactory arg) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View main = View.inflate(activity, R.layout.dialog_confirm, null);
        dialog.show();
        dialog.getWindow().setContentView(main);
        main.findViewById(R.id.dialogCancel).setOnClickListener(new ExitDialogCancelListener(this, dialog));
        main.findViewById(R.id.dialogConfirm).setOnClickListener(new ExitPostClickListener(this, dialog));
    }
}
