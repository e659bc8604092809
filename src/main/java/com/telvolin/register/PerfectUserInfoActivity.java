/*
 * Second registration screen. It takes a phone, verify token and password from the intent, lets
 * the user shoot or pick an avatar, and collects a name, contact and address. Taking a photo runs
 * camera (request 1), then crop (request 2); the cropped bitmap is saved as user_header.png, which
 * loadData shows again on a later visit. Confirm validates the name and posts UploadAvatarEvent.
 * RegisterEventSubscriber then works through this activity's package-private fields (dialog,
 * uploading view, queue, credentials) to upload and register. The bus subscriber and the request
 * queue are released in onDestroy.
 */
package com.telvolin.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.CropIntentHelper;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.args.UploadAvatarEvent;
import com.telvolin.post.view.UploadingView;

import java.io.File;

public class PerfectUserInfoActivity extends TelvolinBaseActivity {

    /**
     * Built with this activity so its handlers can reach the package-private fields below. It is
     * registered in layoutContent.
     */
    private RegisterEventSubscriber busSubscriber = new RegisterEventSubscriber(this);
    private Button submitButton;
    private View avatarContainer;
    private RoundImageView avatarView;
    /**
     * Created by RegisterEventSubscriber.onAvatarReady and dismissed by AvatarUploadCallback, so
     * it stays null until the first confirm.
     */
    Dialog uploadDialog = null;
    EditText nameEdit, contactEdit, addressEdit;
    UploadingView mUploadingView;
    /**
     * Set when a saved or freshly cropped avatar is shown. While it is false, the subscriber
     * registers with a null avatar URL and skips the upload.
     */
    boolean hasAvatar = false;
    RequestQueue requestQueue;
    /**
     * Read from intent extras in loadData. Each one must be non-empty, or the screen finishes.
     */
    String phone, verifyToken, password;

    /**
     * Tags the register request so that onDestroy can cancel it with cancelAll.
     */
    static final Object requestTag = new Object();

    @Override
    protected void layoutContent() {
        // Registered before any click can post UploadAvatarEvent and unregistered in onDestroy, so
        // the bus stops calling this activity.
        BusHolder.mainBus.register(busSubscriber);
        setContentView(R.layout.activity_perfect_user_info);
        setTitleBarVisible(false);
        // This queue is passed to ImageUploader and also receives the register request built by
        // RegisterEventSubscriber.
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.open_photo:
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                View dialogView = View.inflate(this, R.layout.dialog_confirm_2buttons, null);
                TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
                messageView.setText("添加头像");
                alertDialog.show();
                // The custom view is set after show(), once the dialog has installed its own
                // content, so it replaces that content.
                alertDialog.getWindow().setContentView(dialogView);
                // CaptureAvatarListener dismisses alertDialog before starting the camera. The
                // bottom button opens the gallery flow.
                dialogView.findViewById(R.id.bt_top).setOnClickListener(new CaptureAvatarListener(this,alertDialog));
                dialogView.findViewById(R.id.bt_bottom).setOnClickListener(new ChooseGalleryListener(this, alertDialog));
                break;
            case R.id.confirm_register:
                // The avatar file is passed even when no avatar was chosen. onAvatarReady checks
                // hasAvatar and whether the file exists.
                File headerFile = ImageManager.getChildFile("user_header.png");
                String username = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(username)){
                    CommonUtils.showToast(this, "请填写您的真实姓名");
                    return;
                }
                // The name needs at least two characters and must pass isChineseOnly. A single
                // character fails on length alone.
                if (username.length()<2 || !CommonUtils.isChineseOnly(username)){
                    CommonUtils.showToast(this, "姓名必须是不少于2个中文字");
                    return;
                }
                // Otto hands this event to RegisterEventSubscriber.onAvatarReady, which shows the
                // upload dialog and continues the registration.
                BusHolder.mainBus.post(UploadAvatarEvent.of(headerFile));
                break;
        }
    }

    @Override
    protected void bindViews() {
        avatarContainer = findViewById(R.id.avatar_container);
        avatarView = (RoundImageView) findViewById(R.id.open_photo);
        nameEdit = (EditText) findViewById(R.id.account_editor);
        contactEdit = (EditText) findViewById(R.id.contact_editor);
        addressEdit = (EditText) findViewById(R.id.address_editor);
        submitButton = (Button) findViewById(R.id.confirm_register);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.title_back).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Tapping around the avatar only hides the name field's keyboard. The avatar itself opens
        // the photo dialog through handleClick.
        avatarContainer.setOnClickListener(new ClearNameClickListener(this));
    }

    @Override
    protected void loadData() {
        // Shows an avatar saved by an earlier crop, so hasAvatar can already be true before
        // anything is picked on this visit.
        File file = ImageManager.getChildFile("user_header.png");
        if (file.exists()){
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            avatarView.setRoundEnabled(true);
            avatarView.setImageBitmap(bitmap);
            hasAvatar = true;
        }
        Intent intent = getIntent();
        phone = intent.getStringExtra("extra_phone");
        verifyToken = intent.getStringExtra("extra_verity_token");
        password = intent.getStringExtra("extra_password");
        // The screen finishes if any credential is missing, since all three are sent with the
        // register request.
        if (TextUtils.isEmpty(phone)
                ||TextUtils.isEmpty(verifyToken)
                ||TextUtils.isEmpty(password)){
            CommonUtils.showToast(this, "打开完善用户信息页面出错");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        Bitmap bitmap;
        switch (requestCode){
            // Camera result: the photo written to phone.png goes to the crop screen, and its
            // result returns as request 2.
            case 1:
                if (resultCode == Activity.RESULT_OK){
                    Uri uri = Uri.fromFile(ImageManager.getChildFile("phone.png"));
                    intent = CropIntentHelper.buildCropIntent(data, uri, 1, 1, 300, 300);
                    startActivityForResult(intent,2);
                }
                break;
            // Crop result: phone.png is decoded, shown round, and saved as user_header.png, the
            // file that confirm uploads and loadData restores.
            case 2:
                if (resultCode == Activity.RESULT_OK){
                    File savedFile = ImageManager.getChildFile("phone.png");
                    bitmap = BitmapFactory.decodeFile(savedFile.getPath());
                    avatarView.setRoundEnabled(true);
                    avatarView.setImageBitmap(bitmap);
                    hasAvatar = true;
                    ImageManager.saveBitmapAsPng("user_header.png", bitmap);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to a destroyed activity. cancelAll with requestTag
        // drops a pending register request before the queue stops.
        BusHolder.mainBus.unregister(busSubscriber);
        if (requestQueue != null) {
            requestQueue.cancelAll(requestTag);
            requestQueue.stop();
        }
    }

}
