/*
 * Lets the user edit their avatar, real name, company and slogan, starting from the User passed as
 * the "extra_user" serializable extra. Tapping the avatar opens a dialog whose two options are
 * handled by TakePhotoClickListener and PickPhotoClickListener. An OK result for request code 1 is
 * sent to a crop activity under request code 2, and the cropped photo.png is then shown in the
 * avatar view. Saving checks the real name and posts an UploadAvatarEvent on mainBus, and
 * UserInfoSaveHandler receives events only between onResume and onPause. postUserInfo queues the
 * final POST on this screen's own Volley queue, and onDestroy cancels and stops that queue.
 */
package com.telvolin.main.activity;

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

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.CropIntentHelper;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.widget.RoundImageView;
import com.telvolin.main.args.UploadAvatarEvent;
import com.telvolin.main.model.User;

import java.io.File;
import java.io.Serializable;

/**
 * 用来编辑用户信息的activity
 */
public class EditUserInfoActivity extends TelvolinBaseActivity {

    private RoundImageView avatarView;
    EditText realNameInput, companyInput, sloganInput;
    private Button saveButton;
    /**
     * Registered in onResume and unregistered in onPause, so it is subscribed to mainBus only
     * while this screen is in the foreground.
     */
    private UserInfoSaveHandler eventListener = new UserInfoSaveHandler(this);

    Dialog dialog = null;
    RequestQueue requestQueue;
    /**
     * Static, so every instance tags its requests with the same object, but each instance cancels
     * only on its own queue.
     */
    private static final Object requestTag = new Object();
    /**
     * Set to true only after a crop returns RESULT_OK.
     */
    boolean avatarChanged = false;
    /**
     * Stays null when the extra is missing, and in that case the inputs are never filled.
     */
    User user = null;


    /**
     * Only queues the request; the response goes to EditUserInfoSuccessListener or
     * EditUserInfoErrorListener. The tag lets onDestroy cancel the request if it is still pending.
     * Nothing in this class calls it.
     */
    final void postUserInfo(String newAvatarUrl, String realName,
                      String company, String slogan) {
        StringRequest request = new UserInfoUpdateRequest(this,
                Method.POST, ApiUrls.SAVE_USER_URL, new EditUserInfoSuccessListener(this),
                new EditUserInfoErrorListener(this), newAvatarUrl, realName, company,
                slogan);
        request.setTag(requestTag);
        requestQueue.add(request);
    }


    /**
     * Requires user to be non-null and the views to be bound, which holds because loadData calls
     * it only after bindViews and only when the extra was found.
     */
    private void initAll() {
        avatarView.setRoundEnabled(true);
        ImageManager.showImage(avatarView, user.getAvatarUrl());
        realNameInput.setText(user.getRealName());
        companyInput.setText(user.getComany());
        sloganInput.setText(user.getSlogan());
    }

    @Override
    protected void layoutContent() {
        setContentView(R.layout.activity_edit_user_info);
        setTitleBarVisible(false);
        // Created in layoutContent, the first hook, so the queue exists before any request can be
        // added.
        requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
    }


    @Override
    protected void handleClick(View target) {
        switch (target.getId()) {
            case R.id.edit_user_info_cancel:
                finish();
                break;
            case R.id.edit_user_info_avatar:
                // This local dialog hides the field of the same name, and both option listeners
                // receive this instance.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                View view = View.inflate(this, R.layout.cheddyao_custom_dialog, null);
                TextView contentView = (TextView) view.findViewById(R.id.main_tv_welcome);
                contentView.setText("添加头像");
                dialog.show();
                // The custom view is placed on the dialog's window after show(), once that window
                // has been set up.
                dialog.getWindow().setContentView(view);
                view.findViewById(R.id.take_photo).setOnClickListener(new TakePhotoClickListener(this, dialog));
                view.findViewById(R.id.choose_from_album).setOnClickListener(
                        new PickPhotoClickListener(this, dialog));
                break;
            case R.id.edit_user_info_save:
                // Uploads the same photo.png that the crop step writes, whether or not
                // avatarChanged is set.
                File file = ImageManager.getChildFile("photo.png");
                String realName = realNameInput.getText().toString().trim();
                // A real name that is empty or only whitespace stops the save with a toast, and no
                // event is posted.
                if (TextUtils.isEmpty(realName)) {
                    CommonUtils.showToast(this, getString(R.string.hint_user_no_real_name));
                    return;
                }
                // 先上传头像，上传结果由事件处理
                BusHolder.mainBus.post(
                        UploadAvatarEvent.of(file));
                break;
            default:
                break;
        }
    }

    @Override
    protected void bindViews() {
        avatarView = (RoundImageView) findViewById(R.id.edit_user_info_avatar);
        realNameInput = (EditText) findViewById(R.id.edit_user_info_realName);
        companyInput = (EditText) findViewById(R.id.edit_user_info_comapny);
        sloganInput = (EditText) findViewById(R.id.edit_user_info_slogan);
        saveButton = (Button) findViewById(R.id.edit_user_info_save);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.edit_user_info_cancel).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        Serializable extra = intent
                .getSerializableExtra("extra_user");
        // A missing extra shows a toast, but the screen stays open with empty inputs.
        if (extra == null) {
            CommonUtils.showToast(this, "打开编辑用户信息页面失败！");
        } else {
            user = (User) extra;
            initAll();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // 把图片传到裁剪界面，并返回数据
                    Intent cropIntent = CropIntentHelper.buildCropIntent(data, Uri.fromFile(ImageManager.getChildFile("photo.png")), 1,
                            1, 300, 300);
                    // Request code 2 brings the cropped image back into the case below.
                    startActivityForResult(cropIntent, 2);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    File filePath = ImageManager.getChildFile("photo.png");
                    //把裁剪后的图片转成bitmap，设置成 image 的 bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath.getPath());
                    avatarView.setRoundEnabled(true);
                    avatarView.setImageBitmap(bitmap);
                    avatarChanged = true;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusHolder.mainBus.unregister(eventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHolder.mainBus.register(eventListener);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending tagged request before stopping the queue, so no listener fires after
        // the activity is destroyed.
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
        super.onDestroy();
    }

}
