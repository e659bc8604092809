/*
 * Shows one forum topic and its replies in a pull-to-refresh list, and lets the user post a text
 * reply or pick one image for compression and upload. Views and listeners are wired in bindViews
 * and bindListeners, then loadData starts the loading animation and requests the topic, while pull
 * and load-more gestures request reply pages. An image pick arrives in onActivityResult, which
 * fills selectedImages and calls compressImages; that opens the progress dialog whose
 * uploadingView uploadImages later updates, so compression must come before upload. Network
 * results go to separate callback objects that receive this activity.
 */
package com.telvolin.bbs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.bbs.adapter.BbsListAdapter;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.upload.ImageItem;
import com.telvolin.common.upload.ImageUploader;
import com.telvolin.common.widget.PullToRefreshListView;
import com.telvolin.common.widget.RefreshListener;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.http.HttpManager;
import com.telvolin.post.view.UploadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BBSDetailsActivity extends TelvolinBaseActivity implements
		AbsListView.OnScrollListener, RefreshListener {
	EditText replyEdit;
	private ImageView backButton;
	Button sendButton;
	private Button optionsButton;
	private TextView menuText;

	PullToRefreshListView listView;
	BbsListAdapter adapter;

	LinearLayout replyLayout;
	LinearLayout imageLayout;
	LinearLayout pageLayout;
	RelativeLayout headerLayout;
	ImageView loadingImage;
	AnimationDrawable loadingAnimation;

	/**
	 * Topic id from the intent's topicID extra; sent as postId with replies and page requests, and
	 * as id with the topic request.
	 */
	String topicId;
	String topicContent;

	/**
	 * Holds the intent's topicType code until layoutContent replaces a known code with its display
	 * string.
	 */
	String topicType;

	private RequestQueue requestQueue;

	/**
	 * Page number sent by loadPage, starting at 1; no method of this class changes it.
	 */
	int currentPage = 1;

	ArrayList<BBS> bbsList = new ArrayList<BBS>();

	ArrayList<String> thumbUrls = new ArrayList<String>();

	/**
	 * Paths picked for an image reply; onActivityResult clears it before adding, so it holds at
	 * most one path when compression starts.
	 */
	ArrayList<String> selectedImages = new ArrayList<String>();

	/**
	 * onActivityResult reads this file's path for request code 1, so it must be set before that
	 * result arrives.
	 */
	File photoFile = null;

	Dialog progressDialog = null;

	UploadingView uploadingView;

	int pendingCount = 0;

	private static final Object lock = new Object();

	// 用户是否已经登录
	boolean loggedIn = true;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Posts a reply to topicId with the stored phone number and token. A non-empty file turns the
	 * content into an image marker, so sendPost("a.jpg") sends content "__image_a.jpg"; null or ""
	 * sends the edit box text instead. The send button is made unclickable first so repeated taps
	 * cannot start more requests while this one is pending; nothing in this method makes it
	 * clickable again.
	 */
	void sendPost(String file) {
		sendButton.setClickable(false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		if (file != null && !"".equals(file))
			params.put("content", "__image_" + file);
		else
			params.put("content", replyEdit.getText().toString());
		params.put("postId", topicId);
		ReplyPostCallback callback = new ReplyPostCallback(this);
		HttpManager.getInstance().queryCarSourcesByRank(params, callback);
	}

	/**
	 * Wraps each path in an ImageItem indexed 0, 1, 2 and so on in list order and hands them, with
	 * requestQueue and a listener given the start time, to an ImageUploader. It writes to
	 * uploadingView, which only compressImages creates.
	 */
	void uploadImages(List<String> files) {
		uploadingView.setMessage("正在上传图片...");
		File file = null;
		List<File> fileTemp = new ArrayList<File>();
		for (String path : files) {
			file = new File(path);
			fileTemp.add(file);
		}
		uploadingView.setMessage("正在上传图片...");
		final Vector<ImageItem> vi = new Vector<ImageItem>();
		for (int i = 0; i < files.size(); i++) {
			String flie = files.get(i);
			ImageItem ii = new ImageItem();
			ii.setFile(new File(flie));
			ii.setIndex(i);
			vi.add(ii);
		}
		long startTime = System.currentTimeMillis();
		ImageUploadListener imageUploadListener = new ImageUploadListener(this,
				startTime);
		ImageUploader imageUploader = new ImageUploader(vi, requestQueue,
				imageUploadListener);
		imageUploader.start();
	}

	/**
	 * Requests the topic by id with PostDetailResponseHandler. When loggedIn is false nothing is
	 * sent; a toast is shown and LoginActivity is opened while this activity stays on the back
	 * stack.
	 */
	private void loadTopic() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("id", topicId);
		if (loggedIn) {
			HttpManager.getInstance().queryCarSourcesByScore(params,
					new PostDetailResponseHandler(this));
		} else {
			CommonUtils.showToast(this, "账号过期，请重新登录！");
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Always asks for page 1 with ReplyListResponseHandler, whatever currentPage holds; the
	 * logged-out handling matches loadTopic.
	 */
	final void loadFirstPage() {
		Logger.logInfo("details");
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("postId", topicId);
		params.put("pn", "1");
		if (loggedIn) {
			HttpManager.getInstance().queryCarSourcesByLabel(params,
					new ReplyListResponseHandler(this));
		} else {
			CommonUtils.showToast(this, "账号过期，请重新登录！");
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Asks for page currentPage with ReplyListCallback, a different handler from loadFirstPage;
	 * for example currentPage 3 sends pn "3".
	 */
	final void loadPage() {
		Logger.logInfo("details");
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		params.put("postId", topicId);
		params.put("pn", currentPage + "");
		Logger.logInfo("mCurrentPage:" + currentPage);
		ReplyListCallback responseCallback = new ReplyListCallback(this);
		if (loggedIn) {
			HttpManager.getInstance().queryCarSourcesByLabel(params,
					responseCallback);
		} else {
			CommonUtils.showToast(this, "账号过期，请重新登录！");
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Offers two ways to pick a reply image, each listener receiving the dialog so it can close
	 * it. show() comes before setting the window content because an AlertDialog installs its own
	 * layout when first shown, which would replace content set earlier.
	 */
	private void showPhotoDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		View customView = View.inflate(this, R.layout.addphoto_dialog, null);
		alertDialog.show();

		alertDialog.getWindow().setContentView(customView);
		View leftButton = customView.findViewById(R.id.take_photo);
		leftButton.setOnClickListener(new CameraCaptureClickListener(this,
				alertDialog));

		View rightButton = customView.findViewById(R.id.view_photo);
		rightButton.setOnClickListener(new ViewPhotoClickListener(this,
				alertDialog));
	}

	/**
	 * WeChat share of the topic: to a chat (ShareLinkClickListener) or to the moments
	 * (ShareCoverClickListener). The content is set after show(), as in showPhotoDialog.
	 */
	private void showShareDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View shareView = View.inflate(this, R.layout.dialog_share_options, null);
		dialog.show();
		dialog.getWindow().setContentView(shareView);
		shareView.findViewById(R.id.dialog_share_session).setOnClickListener(
				new ShareLinkClickListener(this, dialog));
		shareView.findViewById(R.id.dialog_share_timeline).setOnClickListener(
				new ShareCoverClickListener(this, dialog));
	}

	/**
	 * Opens the non-cancelable progress dialog at 0 and starts ImageCompressTask on this activity;
	 * the uploadingView created here is the one uploadImages later updates.
	 */
	private void compressImages() {
		progressDialog = new Dialog(BBSDetailsActivity.this, R.style.Dialog);
		uploadingView = (UploadingView) View.inflate(this,
				R.layout.loading_uploadpic, null);
		uploadingView.setMessage("正在压缩图片...");
		uploadingView.setProgress(0);
		progressDialog.setContentView(uploadingView);
		progressDialog.setCancelable(false);
		progressDialog.show();
		new ImageCompressTask(this).execute();
	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_bbs_details);
		// A missing thumbUrls extra leaves thumbUrls null rather than the empty list the field
		// started with.
		topicId = getIntent().getStringExtra("topicID");
		topicContent = getIntent().getStringExtra("topicContent");
		thumbUrls = getIntent().getStringArrayListExtra("thumbUrls");
		topicType = getIntent().getStringExtra("topicType");
		// Maps BUY, SELL and COMMUNICATE to their title strings; any other value, including null,
		// is kept unchanged.
		if ("BUY".equals(topicType)) {
			topicType = getString(R.string.xml_bbs_title_purchase);
		} else if ("SELL".equals(topicType)) {
			topicType = getString(R.string.xml_bbs_title_sale);
		} else if ("COMMUNICATE".equals(topicType)) {
			topicType = getString(R.string.xml_bbs_title_communicate);
		}
		setTitleBarVisible(false);
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn_details:
			onBackPressed();
			break;
		case R.id.menu_text:
			showPhotoDialog();
			break;
		case R.id.send_button:
			// An empty edit box shows a toast instead of sending; any non-empty text, even only
			// spaces, is sent.
			if (replyEdit.getText().toString().length() > 0) {
				sendPost(null);
			} else {
				CommonUtils.showToast(this,
						getString(R.string.xml_post_send_empty));
			}
			break;
		case R.id.options_button:
			initAll();
			break;
		case R.id.bbs_share:
			showShareDialog();
			break;
		case R.id.replay_edit:
			// Tapping the reply box scrolls the list to its last item.
			listView.setSelection(adapter.getCount() - 1);
		default:
			break;
		}
	}

	@Override
	protected void bindViews() {
		replyEdit = (EditText) findViewById(R.id.replay_edit);
		backButton = (ImageView) findViewById(R.id.back_btn_details);
		sendButton = (Button) findViewById(R.id.send_button);
		optionsButton = (Button) findViewById(R.id.options_button);
		menuText = (TextView) findViewById(R.id.menu_text);
		listView = (PullToRefreshListView) findViewById(R.id.bbs_details_list_view);
		replyLayout = (LinearLayout) findViewById(R.id.reply_bottom_layout);
		imageLayout = (LinearLayout) findViewById(R.id.selected_images);
		pageLayout = (LinearLayout) findViewById(R.id.page_controller);
		headerLayout = (RelativeLayout) findViewById(R.id.bbs_reply_header);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
	}

	@Override
	protected void bindListeners() {
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		replyEdit.setOnClickListener(this);
		menuText.setOnClickListener(this);
		findViewById(R.id.bbs_share).setOnClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnListViewPullListener(this);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new BBSDetailsItemClickListener(this));
	}

	@Override
	protected void loadData() {
		// Relies on bindViews having set loadingImage and listView; loadingImage's background must
		// be an AnimationDrawable or the cast fails.
		adapter = new BbsListAdapter(this);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingAnimation.start();
		listView.setAdapter(adapter);

		loadTopic();
	}

	/**
	 * Shows the report dialog, whose camera button reuses CameraCaptureClickListener and whose
	 * cancel button gets ReportClickListener; a plain Dialog, unlike the AlertDialogs above, takes
	 * its content before show().
	 */
	public void initAll() {
		Dialog reportDialog = new Dialog(this, R.style.Dialog);
		View reportView = View.inflate(this, R.layout.report_view, null);
		View cameraBtn = reportView.findViewById(R.id.camera_btn);
		cameraBtn.setOnClickListener(new CameraCaptureClickListener(
				BBSDetailsActivity.this, reportDialog));
		View canelBtn = reportView.findViewById(R.id.cancel_btn);
		canelBtn.setOnClickListener(new ReportClickListener(
				BBSDetailsActivity.this, reportDialog));
		reportDialog.setContentView(reportView);
		reportDialog.show();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onPullRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		loadPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 takes the path held in photoFile and code 2 resolves the returned Uri;
		// results other than RESULT_OK are ignored. Either way selectedImages is cleared first, so
		// a new pick replaces the old one, and compressImages runs only for a non-empty path.
		switch (requestCode) {
		case 1: {
			if (resultCode == RESULT_OK) {
				Logger.logInfo("test-----take photo");
				if (selectedImages.size() != 0) {
					selectedImages.clear();
				}
				if (!TextUtils.isEmpty(photoFile.getPath())) {
					selectedImages.add(photoFile.getPath());
					Logger.logInfo("test-----choose picture");
					compressImages();
				}
			}
			break;
		}
		case 2: {
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					// The path is read from the MediaStore DATA column of the first row. A null
					// cursor ends handling with the selection untouched, while a missing column or
					// empty cursor leaves imgPath null, so the selection is cleared but nothing is
					// compressed.
					Cursor cursor = getContentResolver().query(uri, null, null,
							null, null);
					if (cursor == null) {
						break;
					}
					String imgPath = null;
					try {
						int column = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						if (column >= 0 && cursor.moveToFirst()) {
							imgPath = cursor.getString(column);
						}
					} finally {
						// Closed in finally so the cursor is released even if reading throws.
						cursor.close();
					}
					if (selectedImages.size() != 0) {
						selectedImages.clear();
					}
					if (!TextUtils.isEmpty(imgPath)) {
						selectedImages.add(imgPath);
						Logger.logInfo("test-----choose picture");
						compressImages();
					}

				}
			}
			break;
		}
		default:
			break;
		}
	}

}
