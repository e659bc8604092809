/*
 * Runs the business-card verification screen. The authentication state passed in the intent
 * chooses which status banner and buttons appear. The user picks a card image by camera or gallery
 * through a dialog, and onActivityResult records its path in cardPath and previews it. The commit
 * button opens a progress dialog that cannot be cancelled and starts UserAuthUploadTask.
 * onPullRefresh hands the image to an ImageUploader on this screen's queue, while uploadCard tags
 * its request so onDestroy can cancel it.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.post.view.UploadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UserAuthActivity extends TelvolinBaseActivity{

	TextView statusText;
	View statusView;
	private RequestQueue requestQueue;
	private ImageView cardImageView;
	
	/**
	 * Local path of the chosen card image. It stays null until a camera or gallery result arrives,
	 * and the commit click does nothing while it is empty.
	 */
	String cardPath;
	String cardUrl;
	private String authType;

	/**
	 * Both are created only in initAll, so uploadCard, which writes to uploadingView, must run
	 * after the commit click has called initAll.
	 */
	Dialog uploadDialog = null;
	UploadingView uploadingView;

	/**
	 * Marks the requests this screen adds to requestQueue, so onDestroy can cancel just those.
	 */
	private Object requestTag = new Object();
	
	void uploadCard(String localPath){
		uploadingView.setMessage("正在上传名片...");
		StringRequest request = new NameCardUploadRequest(this, Method.POST, ApiUrls.APPLY_AUTHENTICATE_URL, new NameCardUploadListener(this), new NameCardUploadErrorListener(this), localPath);
		request.setTag(requestTag);
		requestQueue.add(request);
	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_user_auth);
		setTitleBarVisible(false);
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
		// bindViews branches on this value, so it relies on layoutContent having run first.
		authType = getIntent().getStringExtra("extra_authenticate_type");
	}

	@Override
	protected void handleClick(View v) {
		switch (v.getId()) {
		// The photo button and the upload area both open the same camera-or-gallery picker.
		case R.id.take_photo:
		case R.id.upload_name_card_view:
			
			AlertDialog dialog = new AlertDialog.Builder(UserAuthActivity.this).create();
			View view = View.inflate(UserAuthActivity.this, R.layout.dialog_select_photo, null);
			// The dialog is shown before its window content is replaced, because AlertDialog
			// installs its own layout on first show and would otherwise cover the custom view.
			dialog.show();
			dialog.getWindow().setContentView(view);
			View cameraView = view.findViewById(R.id.camera_image);
			cameraView.setOnClickListener(new UserAuthCameraClickListener(this, dialog));
			View galleryView = view.findViewById(R.id.gallery_image);
			galleryView.setOnClickListener(new UserAuthGalleryClickListener(this, dialog));
			break;
		case R.id.seen_view:
			this.finish();
			break;
		case R.id.commit_view:
			// Ignored until an image has been picked, so no upload starts without a card.
			if(!TextUtils.isEmpty(cardPath)){
				initAll();
			}
			break;
		}
	}

	@Override
	protected void bindViews() {
		statusView = findViewById(R.id.state_view);
		statusText = (TextView) findViewById(R.id.state_text);
		cardImageView = (ImageView) findViewById(R.id.name_card_image);
		
		// Each branch sets the banner and decides which of the upload area, card preview and
		// commit button are visible. For example, AUTHENTICATING gives an orange banner with the
		// card shown and no commit button. TextUtils.equals accepts null, so a missing extra falls
		// through to the last, already-verified branch.
		if(TextUtils.equals(authType, "UN_AUTHENTICATED")){
			statusView.setVisibility(View.GONE);
			findViewById(R.id.upload_name_card_view).setVisibility(View.VISIBLE);
			findViewById(R.id.commit_view).setVisibility(View.GONE);
		}else if(TextUtils.equals(authType, "AUTHENTICATING")){
			statusView.setBackgroundColor(Color.parseColor("#ffb22c"));
			statusText.setText("您的认证申请在审核中");
			statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.post_auth_ing, 0, 0);
			findViewById(R.id.name_card_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.commit_view).setVisibility(View.GONE);
		}else if(TextUtils.equals(authType, "FAIL_AUTHENTICATED")){
			statusView.setBackgroundColor(Color.parseColor("#ff6f6f"));
			statusText.setText("您的认证申请未通过");
			statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.post_auth_fail_2, 0, 0);
			findViewById(R.id.upload_name_card_view).setVisibility(View.VISIBLE);
			findViewById(R.id.commit_view).setVisibility(View.GONE);
		}else{
			statusView.setBackgroundColor(Color.parseColor("#74cd02"));
			statusText.setText("已通过名片认证");
			statusText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.post_auth_success, 0, 0);
			findViewById(R.id.name_card_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.commit_view).setVisibility(View.GONE);
		}
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.seen_view).setOnClickListener(this);
		findViewById(R.id.upload_name_card_view).setOnClickListener(this);
		findViewById(R.id.take_photo).setOnClickListener(this);
		findViewById(R.id.commit_view).setOnClickListener(this);
		// Taps on the preview go to a separate listener rather than to handleClick.
		cardImageView.setOnClickListener(new UserAuthPreviewClickListener(this));
	}

	@Override
	protected void loadData() {
		cardUrl = getIntent().getStringExtra("extra_card_url");
		// An existing card is shown only when the intent carried its URL; otherwise the preview
		// stays empty until the user picks an image.
		if(!TextUtils.isEmpty(cardUrl)){
			ImageManager.showThumbnail(cardImageView, cardUrl);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: // 拍照返回
			if (resultCode == Activity.RESULT_OK) {
				// The camera result is read from name_card.png. cardPath is set before decoding so
				// the commit click can upload the file.
				File file = ImageManager.getChildFile("name_card.png");
				cardPath = file.getPath();
				try {
					Bitmap originalBitmap = BitmapFactory.decodeFile(cardPath);
					cardImageView.setImageBitmap(originalBitmap);
					findViewById(R.id.commit_view).setVisibility(View.VISIBLE);
					findViewById(R.id.upload_name_card_view).setVisibility(View.GONE);
					findViewById(R.id.name_card_layout).setVisibility(View.VISIBLE);
				} catch (OutOfMemoryError e) {
					CommonUtils.showToast(UserAuthActivity.this, "操作失败，请重试！");
					System.gc();
				}

			}
			break;
		case 2: // 相册返回
			if (resultCode == Activity.RESULT_OK) {
				Uri originalUri = data.getData(); // 获得图片的uri
				String[] proj = { MediaStore.Images.Media.DATA };
				// Resolves the gallery URI to a file path through the MediaStore DATA column.
				Cursor cursor = UserAuthActivity.this.getContentResolver().query(originalUri, proj, null, null, null);
				if (cursor == null) {
					CommonUtils.showToast(UserAuthActivity.this, "操作失败，请重试！");
					break;
				}
				try {
					int columnIndex = cursor.getColumnIndex(proj[0]);
					// A missing column or an empty result shows the retry toast. The break leaves
					// the switch, but the finally block still closes the cursor.
					if (columnIndex < 0 || !cursor.moveToFirst()) {
						CommonUtils.showToast(UserAuthActivity.this, "操作失败，请重试！");
						break;
					}
					// 最后根据索引值获取图片路径
					cardPath = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
				try {
					Bitmap originalBitmap = BitmapFactory.decodeFile(cardPath);
					cardImageView.setImageBitmap(originalBitmap);
					findViewById(R.id.commit_view).setVisibility(View.VISIBLE);
					findViewById(R.id.upload_name_card_view).setVisibility(View.GONE);
					findViewById(R.id.name_card_layout).setVisibility(View.VISIBLE);
				} catch (OutOfMemoryError e) {
					CommonUtils.showToast(UserAuthActivity.this, "操作失败，请重试！");
					System.gc();
				}
			}
			break;
		// Shows name_card.png with the same view changes as the camera case, but leaves cardPath
		// as it was.
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				File file = ImageManager.getChildFile("name_card.png");
				String path = file.getPath();
				
				Bitmap originalBitmap = BitmapFactory.decodeFile(path);
				cardImageView.setImageBitmap(originalBitmap);
				findViewById(R.id.commit_view).setVisibility(View.VISIBLE);
				findViewById(R.id.upload_name_card_view).setVisibility(View.GONE);
				findViewById(R.id.name_card_layout).setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels only the requests that carry requestTag; the queue itself is not stopped here.
		requestQueue.cancelAll(requestTag);
	}

	private void initAll() {
		// The dialog cannot be cancelled, so the back key cannot hide it while the upload runs.
		// Progress starts at 0.
		uploadDialog = new Dialog(this, R.style.floorsDialog);
		uploadingView = (UploadingView) View.inflate(this, R.layout.layout_uploading, null);
		uploadingView.setMessage("正在上传名片...");
		uploadingView.setProgress(0);
		uploadDialog.setContentView(uploadingView);
		uploadDialog.setCancelable(false);
		uploadDialog.show();
		UserAuthUploadTask task = new UserAuthUploadTask(this);
		task.execute();
	}
	
	/**
	 * Wraps cardPath as the only upload item, with index 0, and hands it to ImageUploader on this
	 * screen's queue.
	 */
	final void onPullRefresh() {
		List<File> list = new ArrayList<File>();
		list.add(new File(cardPath));
		Vector<ImageItem> localPaths = new Vector<ImageItem>();
		for (int i = 0; i < list.size(); i++) {
			ImageItem imageItem = new ImageItem();
			File item = list.get(i);
			imageItem.setFile(item);
			imageItem.setIndex(i);
			localPaths.add(imageItem);
		}
		// The current time in milliseconds becomes the id given to the callback, so each call gets
		// a new value.
		long postId = System.currentTimeMillis();
		UserAuthUploadCallback callback = new UserAuthUploadCallback(this, postId);
		ImageUploader uploader = new ImageUploader(localPaths, requestQueue, callback);
		uploader.start();
	}


}
