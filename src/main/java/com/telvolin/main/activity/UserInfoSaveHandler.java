/*
 * Saves edited profile info when an UploadAvatarEvent arrives on the bus. It opens a
 * non-cancellable progress dialog and reads the trimmed name, company and slogan. If the avatar is
 * unchanged it posts them at once with the current avatar URL. Otherwise it compresses the picked
 * image and uploads it, and ImageUploadListener posts the info once the upload completes.
 */
package com.telvolin.main.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.main.args.UploadAvatarEvent;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class UserInfoSaveHandler {
    final EditUserInfoActivity activity;

    UserInfoSaveHandler(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onImagePicked(UploadAvatarEvent args) {

        // The dialog is stored on the activity so the upload listener can dismiss it later.
        activity.dialog = new Dialog(activity, R.style.CustomDialogTheme);
        View dialogView = View.inflate(activity, R.layout.dialog_progressbar_layout, null);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progressbar);
        progressBar.setProgress(0);
        activity.dialog.setContentView(dialogView);
        // The dialog is not cancellable, so the user cannot dismiss it while the save is running.
        activity.dialog.setCancelable(false);
        activity.dialog.show();

        String realName = activity.realNameInput.getText().toString().trim();
        String company = activity.companyInput.getText().toString().trim();
        String slogan = activity.sloganInput.getText().toString().trim();
        // With the avatar unchanged no upload happens, and the event's file is never read.
        if (!activity.avatarChanged) {
            String url = activity.user.getAvatarUrl();
            activity.postUserInfo(url, realName, company, slogan);
        } else {
            List<File> files = new ArrayList<File>();
            // The picked image is compressed through ImageManager with the arguments 240, 240 and
            // 70 * 1024 = 71680, and the file path it returns is what gets uploaded.
            files.add(new File(ImageManager.compressImageToFile(args.getFile().getPath(), 240, 240, 70 * 1024L)));

            Vector<ImageItem> uploads = new Vector<ImageItem>();

            for (int i = 0; i < files.size(); i++) {
                ImageItem item = new ImageItem();
                item.setFile(files.get(i));
                // The index records each file's place in the upload order; here there is always
                // exactly one item, at index 0.
                item.setIndex(i);
                uploads.add(item);
            }

            // The start time is taken just before the upload so the listener can log the elapsed
            // time.
            long startTime = System.currentTimeMillis();
            ImageUploader uploader = new ImageUploader(uploads, activity.requestQueue, new ImageUploadListener(this, startTime, realName, company, slogan, progressBar));
            uploader.start();
        }
    }
}
