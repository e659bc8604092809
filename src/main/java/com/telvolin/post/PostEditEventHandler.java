/*
 * Reacts to Otto bus events from the post edit form, keeping all form state in fields of the
 * activity. Submission runs in a chain: onSubmitRequest validates and copies the inputs,
 * submitImages opens a progress dialog, new images are resized by ResizeImagesTask and uploaded
 * through EditUploadCallback, and submitPost finally sends the post, with PostSubmitCallback
 * handling the reply. Other events open the image preview, the photo source dialog, the brand,
 * city and date pickers, or the discard confirmation.
 */
package com.telvolin.post;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolin.InstanceFactory;
import com.telvolin.R;
import com.telvolin.TextHolder;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.common.upload.UploadListener;
import com.telvolin.main.args.UploadPhotoEvent;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.post.params.SelectPostBrandEvent;
import com.telvolin.post.params.SubmitPostEvent;
import com.telvolin.post.params.ClosePostFormEvent;
import com.telvolin.post.params.SelectPostLocationEvent;
import com.telvolin.post.params.SelectRegistrationDateEvent;
import com.telvolin.post.params.ImageDeletedEvent;
import com.telvolin.post.view.DateTimePicker;
import com.telvolin.post.view.UploadingView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class PostEditEventHandler {
	final PostEditActivity activity;

	PostEditEventHandler(PostEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * The uploadingView created here must exist before submitPost or uploadImages run, since both
	 * update its message; the dialog cannot be cancelled by the user.
	 */
	private void submitImages() {
		activity.progressDialog = new Dialog(activity,
				R.style.transparent_dialog);
		activity.uploadingView = (UploadingView) View.inflate(activity,
				R.layout.view_upload_progress, null);
		activity.uploadingView.setMessage("正在压缩图片...");
		activity.uploadingView.setProgress(0);
		activity.progressDialog.setContentView(activity.uploadingView);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

		if (activity.newImages.isEmpty()) {
			StringBuilder b = new StringBuilder();
			// With no new images only the existing URLs are sent, joined with commas without a
			// trailing separator, e.g. [a, b] gives a,b.
			for (int i = 0; i < activity.existingImageUrls.size(); i++) {
				b.append(activity.existingImageUrls.get(i));
				if (i != activity.existingImageUrls.size() - 1) {
					b.append(",");
				}
			}

			submitPost(b.toString());
		} else {
			new ResizeImagesTask(this).execute();
		}
	}

	/**
	 * The same comma-joined string goes to the server and to PostSubmitCallback, which splits it
	 * back into image lists on success. Callers are submitImages, EditUploadCallback and
	 * ContinueEditClickListener.
	 */
	void submitPost(String postImagesStr) {
		activity.title = postImagesStr;
		activity.uploadingView.setMessage(activity
				.getString(R.string.post_editing));

		ResponseCallback callback = new PostSubmitCallback(this, postImagesStr);

		Map<String, String> updateParams = activity
				.buildUpdateParams(postImagesStr);
		HttpManager.getInstance().saveCarSource(updateParams, callback);
	}

	/**
	 * Each item's index is its position in the resized list, which the progress message shows
	 * one-based.
	 */
	void uploadImages(List<String> imagePathList) {

		activity.uploadingView.setMessage("正在上传图片...");
		Vector<ImageItem> items = new Vector<ImageItem>();
		for (int i = 0; i < imagePathList.size(); i++) {
			String e = imagePathList.get(i);
			ImageItem imageItem = new ImageItem();
			imageItem.setFile(new File(e));
			imageItem.setIndex(i);
			items.add(imageItem);
		}

		long time = System.currentTimeMillis();

		UploadListener<ImageItem> listener = new EditUploadCallback(this, time);

		new ImageUploader(items, activity.requestQueue, listener).start();
	}

	/**
	 * The preview list holds existing URLs followed by new local paths; an image found in neither
	 * gives index -1.
	 */
	@Subscribe
	public void onImagePreviewRequest(TextHolder event) {
		String selectedImage = event.getText();
		Intent i = new Intent(activity, ImagePreviewActivity.class);
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(activity.existingImageUrls);
		list.addAll(activity.newImages);
		i.putExtra("extra_image_list", list);
		i.putExtra("extra_selected_item",
				list.indexOf(selectedImage));
		activity.startActivity(i);
	}

	@Subscribe
	public void onUploadPhotoRequest(UploadPhotoEvent event) {

		AlertDialog dialog = new AlertDialog.Builder(activity).create();

		View container = View.inflate(activity, R.layout.dialog_edit_avatar,
				null);
		((TextView) container.findViewById(R.id.txtvWidgetTitle))
				.setText("上传照片");

		// show() comes before setContentView so AlertDialog installs its own layout first and the
		// custom view then replaces it.
		dialog.show();
		dialog.getWindow().setContentView(container);

		container.findViewById(R.id.btnAlbum).setOnClickListener(
				new ImagePickClickListener(this, dialog));

		container.findViewById(R.id.btnPhotograph).setOnClickListener(
				new CameraCaptureClickListener(this, dialog));
	}

	@Subscribe
	public void onImageRemoved(ImageDeletedEvent event) {
		String imageSrc = event.getText();
		// Existing URLs are checked first and only one list loses an entry; remove(Object) drops
		// the first match.
		if (activity.existingImageUrls.contains(imageSrc)) {
			activity.existingImageUrls.remove(imageSrc);
		} else if (activity.newImages.contains(imageSrc)) {
			activity.newImages.remove(imageSrc);
		}
		activity.initAll();
	}

	@Subscribe
	public void onCloseRequest(ClosePostFormEvent event) {
		activity.finish();
	}

	/**
	 * Checks fields in a fixed order, stopping at the first failure with a toast and copying
	 * accepted values onto the activity; only a fully valid form reaches submitImages.
	 */
	@Subscribe
	public void onSubmitRequest(SubmitPostEvent event) {
		if (activity.newImages.isEmpty() && activity.existingImageUrls.isEmpty()) {
			CommonUtils.showToast(activity, "请选择图片！");
			return;
		}

		if (TextUtils.isEmpty(activity.carId)) {
			CommonUtils.showToast(activity, "请选择品牌车型！");
			return;
		}

		if (TextUtils.isEmpty(activity.cityId)) {
			CommonUtils.showToast(activity, "请选择所在城市！");
			return;
		}

		// -1 marks a date never picked; ConfirmDateClickListener replaces it.
		if (activity.registeredTime == -1L) {
			CommonUtils.showToast(activity, "请选择上牌时间！");
			return;
		}

		activity.mileage = activity.activityView.getKilometers();
		if (TextUtils.isEmpty(activity.mileage)) {
			// An empty mileage is stored as 0 but still rejected.
			activity.mileage = "0";
			CommonUtils.showToast(activity, "请输入正确的公里数（0.1－99.9）！");
			return;
		} else {
			// Mileage must be a number above 0 and at most 99.9.
			if (!PostSubmitter.inRange(activity.mileage, 99.9f)) {
				CommonUtils.showToast(activity, "请输入正确的公里数（0.1－99.9）！");
				return;
			}
		}

		activity.price = activity.activityView.getPrice();
		// Price and wholesale price are optional; empty ones are stored as empty strings and skip
		// the 999.9 range check.
		if (TextUtils.isEmpty(activity.price)) {
			activity.price = "";
		} else {
			if (!PostSubmitter.inRange(activity.price, 999.9f)) {
				CommonUtils.showToast(activity, "请输入正确的售价（0.1－999.9）！");
				return;
			}
		}

		activity.wholesalePrice = activity.activityView.getPfPrice();
		if (TextUtils.isEmpty(activity.wholesalePrice)) {
			activity.wholesalePrice = "";
		} else {
			if (!PostSubmitter.inRange(activity.wholesalePrice, 999.9f)) {
				CommonUtils.showToast(activity, "请输入正确的批发价（0.1－999.9）！");
				return;
			}
		}

		// When both are set retail must be strictly higher, e.g. 12.5 retail with 12.5 wholesale
		// is rejected.
		if (!TextUtils.isEmpty(activity.price)
				&& !TextUtils.isEmpty(activity.wholesalePrice)
				&& Float.valueOf(activity.price) <= Float
						.valueOf(activity.wholesalePrice)) {
			CommonUtils.showToast(activity, "批发价需小于零售价！");
			return;
		}

		activity.emissionStandard = activity.activityView
				.getEmissionStandard();
		// Rejecting null here lets PostSubmitCallback switch on this value.
		if (activity.emissionStandard == null) {
			CommonUtils.showToast(activity, "请选择排放标准！");
			return;
		}

		activity.description = activity.activityView
				.getDecription();
		if (TextUtils.isEmpty(activity.description)) {
			CommonUtils.showToast(activity, "未填写详情描述！");
			return;
		}

		activity.tags = activity.activityView
				.getTypeString();

		submitImages();

	}

	@Subscribe
	public void onBrandSelectRequest(SelectPostBrandEvent event) {
		Intent i = new Intent(activity, BrandSelectorActivity.class);
		activity.startActivityForResult(i, 4);
	}

	@Subscribe
	public void onLocationSelectRequest(SelectPostLocationEvent event) {
		Intent i = new Intent(activity, LocationSelectorActivity.class);
		i.putExtra("extra_post_request", true);
		activity.startActivityForResult(i, 3);
	}

	/**
	 * Only the OK button writes registeredTime; cancel just closes the dialog.
	 */
	@Subscribe
	public void onDateSelectRequest(SelectRegistrationDateEvent event) {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();

		DateTimePicker dateTimePicker = (DateTimePicker) View.inflate(activity,
				R.layout.view_pop_time_picker, null);

		dialog.show();
		dialog.getWindow().setContentView(dateTimePicker);

		dateTimePicker.setOnCancelListener(new CancelDateClickListener(this, dialog));

		dateTimePicker.setOnOkListener(
				new ConfirmDateClickListener(this, dialog, dateTimePicker));
	}

	/**
	 * Asks whether to abandon editing: the left button keeps editing, the right one finishes with
	 * RESULT_CANCELED.
	 */
	@Subscribe
	public void back(final InstanceFactory event) {
		AlertDialog discardDialog = new AlertDialog.Builder(activity).create();
		View view = View.inflate(activity, R.layout.dialog_cancel_confirm, null);
		discardDialog.show();
		discardDialog.getWindow().setContentView(view);

		((TextView) view.findViewById(R.id.titleTextView)).setText("是否放弃编辑？");
		view.findViewById(R.id.leftButton).setOnClickListener(
				new CancelDialogClickListener(this, discardDialog));
		view.findViewById(R.id.rightButton).setOnClickListener(
				new DiscardEditClickListener(this, discardDialog));
	}
}
