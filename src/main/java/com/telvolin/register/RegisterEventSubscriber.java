/*
 * Otto subscriber that carries the profile screen's submit through two steps using the shared
 * activity. onAvatarReady opens a non-cancelable progress dialog, then either uploads the
 * compressed avatar or posts a RegisterDataEvent at once with a null avatar URL. onProfileReady
 * builds the register request from that event. On the upload path, AvatarUploadCallback posts the
 * same event once a URL is known, so both paths end in onProfileReady.
 */
package com.telvolin.register;

import android.app.Dialog;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.main.args.UploadAvatarEvent;
import com.telvolin.post.view.UploadingView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class RegisterEventSubscriber {

    final PerfectUserInfoActivity activity;

    RegisterEventSubscriber(PerfectUserInfoActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onAvatarReady(UploadAvatarEvent event) {
        // The dialog and view are stored on the activity so AvatarUploadCallback can update
        // progress and dismiss the dialog, and onProfileReady can change its message.
        activity.uploadDialog = new Dialog(activity, R.style.dialog_custom);
        activity.mUploadingView = (UploadingView) View.inflate(activity, R.layout.uploading_layout, null);
        activity.mUploadingView.setMessage("正在上传头像...");
        activity.mUploadingView.setProgress(0);
        activity.uploadDialog.setContentView(activity.mUploadingView);
        activity.uploadDialog.setCancelable(false);
        activity.uploadDialog.show();
        String username = activity.nameEdit.getText().toString().trim();
        String contact = activity.contactEdit.getText().toString().trim();
        String address = activity.addressEdit.getText().toString().trim();
        // Uploads only when an avatar was shown and the file is on disk. Otherwise registration
        // continues with a null avatar URL.
        if (activity.hasAvatar && event.getFile().exists()) {
            List<File> files = new ArrayList<>();
            String filePath = event.getFile().getPath();
            // Calls compressImageToFile with 240, 240 and 70 * 1024 (71680), then uploads the file
            // at the returned path instead of the original.
            files.add(new File(ImageManager.compressImageToFile(filePath, 240, 240, 70 * 1024)));
            Vector<ImageItem> images = new Vector<>();
            // There is one file, so the loop builds a single ImageItem with index 0.
            for (int i = 0; i < files.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setFile(files.get(i));
                imageItem.setIndex(i);
                images.add(imageItem);
            }
            // The start time is captured just before the upload so AvatarUploadCallback can log
            // how long it took.
            long startTime = System.currentTimeMillis();
            AvatarUploadCallback callback = new AvatarUploadCallback(this, startTime, username, contact, address);
            new ImageUploader(images, activity.requestQueue, callback).start();
        } else {
            BusHolder.mainBus.post(RegisterDataEvent.create(activity.phone, activity.verifyToken, activity.password, username, contact, address, null));
        }
    }

    @Subscribe
    public void onProfileReady(RegisterDataEvent event) {
        // Relies on mUploadingView having been set by onAvatarReady. Both paths to this event
        // shown here pass through it first.
        activity.mUploadingView.setMessage("正在上传数据...");
        String name = event.getName();
        String company = event.getContact();
        String description = event.getAddress();
        String verifyToken = event.getVerifyToken();
        String password = event.getPassword();
        String phone = event.getPhone();
        String url = event.getAvatarUrl();
        // The form's contact and address are sent as company and description. Success and error go
        // to listeners that hold this subscriber.
        StringRequest request = new RegisterRequest(this, Request.Method.POST, ApiUrls.REGISTER_URL, new RegisterSuccessListener(this, phone, password), new RegisterErrorListener(this), phone, verifyToken, password, name, url, company, description);
        // Tagged with the activity's requestTag so the activity's onDestroy cancels it.
        request.setTag(PerfectUserInfoActivity.requestTag);
        activity.requestQueue.add(request);
    }

}
