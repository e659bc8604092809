/*
 * Runs a one-to-one chat screen on the EMChatManager conversation named after the other user.
 * onCreate finds the views in initView, then setUpView opens the conversation, attaches
 * MessageAdapter, registers the new-message, ack and delivery receivers, and sends a greeting or
 * friendship request to the server. Each send method builds an outgoing EMMessage addressed to
 * toChatUsername, adds it to the conversation and calls showNewMessage. The camera, gallery, map,
 * video and car-source pickers report back through onActivityResult by request code. The input bar
 * switches between text, voice, the button grid and the smiley pages by toggling the visibility of
 * shared views.
 */
package com.telvolin.chat.chatui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.easemob.util.VoiceRecorder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.chat.chatui.adapter.ExpressionPagerAdapter;
import com.telvolin.chat.chatui.adapter.MessageAdapter;
import com.telvolin.chat.chatui.adapter.SmileAdapter;
import com.telvolin.chat.chatui.adapter.VoicePlayer;
import com.telvolin.chat.chatui.utils.MessageFormatter;
import com.telvolin.main.http.HttpManager;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面: a one-to-one chat with the user handed on as "extra_user" (chat name "id_telephone").
 * Sends text with smileys, pictures, voice, a location, a video and a car card; shows older
 * messages 20 at a time, the long-press menu, resending, and the add-friend bar.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes matched in onActivityResult. The context-menu code is handled before the
	 * RESULT_OK check, the others after it.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 3;
	public static final int REQUEST_CODE_MAP = 4;
	public static final int REQUEST_CODE_CAMERA = 18;
	public static final int REQUEST_CODE_LOCAL = 19;
	public static final int REQUEST_CODE_SELECT_VIDEO = 23;
	public static final int REQUEST_CODE_CAR_SOURCE = 24;

	/**
	 * Result codes from the long-press menu screen, read only under REQUEST_CODE_CONTEXT_MENU.
	 */
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;

	/**
	 * Passed to MessageAdapter; single chat is the only type set here.
	 */
	public static final int CHATTYPE_SINGLE = 1;

	/** The chat screen now open, or null. */
	public static ChatActivity activityInstance = null;

	ListView listView;
	EditText messageEditText;
	View buttonSetModeKeyboard;
	View keyboardModeButton;
	View buttonSetModeVoice;
	View buttonSend;
	View buttonPressToSpeak;
	View moreLayout;
	View buttonContainer;
	View expressionContainer;
	ImageView emoticonsNormal;
	ImageView emoticonsChecked;
	View editTextLayout;
	View recordingContainer;
	ImageView micImage;
	TextView recordingHint;
	ProgressBar loadMoreProgressBar;
	View addFriendLayout;
	ViewPager expressionViewpager;
	/**
	 * Fourteen recording frames, filled in initView in order 01 to 14.
	 */
	Drawable[] micImages;

	String toChatUsername;
	User toChatUser;
	int chatType = CHATTYPE_SINGLE;
	EMConversation conversation;
	MessageAdapter messageAdapter;
	VoiceRecorder voiceRecorder;
	PowerManager.WakeLock wakeLock;
	boolean isLoading;
	boolean haveMoreData = true;
	/**
	 * Set by selectPicFromCamera and handed to the camera as EXTRA_OUTPUT. The REQUEST_CODE_CAMERA
	 * result sends it if the file exists.
	 */
	File cameraFile;
	private InputMethodManager manager;
	/**
	 * Smiley names ee_1 to ee_35, split across the two grid pages by getGridChildView.
	 */
	private List<String> reslist;
	private NewMessageReceiver receiver;
	private AckReceiver ackReceiver;
	private DeliveryReceiver deliveryReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// initView must run first, because setUpView uses listView, messageEditText and the other
		// views it finds.
		initView();
		setUpView();
	}

	protected void initView() {
		listView = (ListView) findViewById(R.id.list);
		messageEditText = (EditText) findViewById(R.id.et_sendmessage);
		buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
		// The same view as buttonSetModeKeyboard, held under a second name.
		keyboardModeButton = buttonSetModeKeyboard;
		buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
		buttonSend = findViewById(R.id.btn_send);
		buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
		moreLayout = findViewById(R.id.more);
		buttonContainer = findViewById(R.id.ll_btn_container);
		expressionContainer = findViewById(R.id.ll_face_container);
		emoticonsNormal = (ImageView) findViewById(R.id.iv_emoticons_normal);
		emoticonsChecked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		editTextLayout = findViewById(R.id.edittext_layout);
		recordingContainer = findViewById(R.id.recording_container);
		micImage = (ImageView) findViewById(R.id.mic_image);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		loadMoreProgressBar = (ProgressBar) findViewById(R.id.pb_load_more);
		addFriendLayout = findViewById(R.id.add_friend_bar);
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);

		// 动画资源文件,用于录制语音时
		micImages = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };

		// 表情list
		reslist = getExpressionRes(35);
		// Page one gets ee_1 to ee_20 and page two ee_21 to ee_35. Each page also ends with a
		// delete cell, giving 21 and 16 cells.
		List<View> views = new ArrayList<View>();
		views.add(getGridChildView(1));
		views.add(getGridChildView(2));
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

		editTextLayout.requestFocus();
		// The recorder reports through ChatFrameHandler, which holds this activity.
		voiceRecorder = new VoiceRecorder(new ChatFrameHandler(this));
		buttonPressToSpeak.setOnTouchListener(new VoiceTouchListener(this));
		messageEditText.setOnFocusChangeListener(new InputFocusListener(this));
		messageEditText.setOnClickListener(new ChatMenuClickListener(this));

		int[] clickable = { R.id.btn_send, R.id.btn_set_mode_voice, R.id.btn_set_mode_keyboard, R.id.btn_more,
				R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_take_picture, R.id.btn_picture,
				R.id.btn_location, R.id.btn_video, R.id.btn_send_carsource, R.id.btn_add_friend, R.id.back };
		// Each of these 13 views sends its clicks to onClick.
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
	}

	private void setUpView() {
		// Set here for other classes until onDestroy clears it.
		activityInstance = this;
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// A screen-dim wake lock; onPause releases it when it is held.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "telvolin:voice");

		toChatUser = (User) getIntent().getSerializableExtra("extra_user");
		// The chat name is the id and the telephone joined by an underscore: id 7 with telephone
		// 1234 gives 7_1234.
		toChatUsername = toChatUser.getId() + "_" + toChatUser.getTelephone();
		((TextView) findViewById(R.id.name)).setText(toChatUser.getRealName());

		// MessageAdapter is built with the same name, so both work on this conversation.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// 把此会话的未读数置为0
		conversation.resetUnreadMsgCount();
		messageAdapter = new MessageAdapter(this, toChatUsername, chatType);
		listView.setAdapter(messageAdapter);
		listView.setOnScrollListener(new ChatScrollListener(this));
		// Jumps to the last row so the newest message shows; an empty list is left as is.
		int count = listView.getCount();
		if (count > 0) {
			listView.setSelection(count - 1);
		}
		listView.setOnTouchListener(new ChatTouchListener(this));

		// 注册接收消息广播, above the main screen's receivers (priority 3)
		receiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(5);
		registerReceiver(receiver, intentFilter);

		// The ack and delivery receivers use the same priority 5 as the new-message receiver;
		// onDestroy unregisters all three.
		ackReceiver = new AckReceiver(this);
		IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getAckMessageBroadcastAction());
		ackMessageIntentFilter.setPriority(5);
		registerReceiver(ackReceiver, ackMessageIntentFilter);

		deliveryReceiver = new DeliveryReceiver(this);
		IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getDeliveryAckMessageBroadcastAction());
		deliveryAckMessageIntentFilter.setPriority(5);
		registerReceiver(deliveryReceiver, deliveryAckMessageIntentFilter);

		// Text passed as extra_post_info is put in the input box but not sent.
		String postInfo = getIntent().getStringExtra("extra_post_info");
		if (!TextUtils.isEmpty(postInfo)) {
			messageEditText.setText(postInfo);
		}

		// The login phone and token go with both server requests below.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", PrefStore.getPhoneNumber());
		params.put("token", PrefStore.getLoginToken());
		// For the official chat the request goes out only while the conversation has no messages.
		// Any other chat also sends friendUserId, and IsFriendCallback handles the answer.
		if (getIntent().getBooleanExtra("extra_official", false)) {
			// 客服: the official account greets a user who has not talked to it yet
			if (conversation.getAllMessages().isEmpty()) {
				HttpManager.getInstance().queryCarSourcesByType(params, new EmptyResponseCallback(this));
			}
		} else {
			params.put("friendUserId", toChatUser.getId());
			HttpManager.getInstance().queryCarSourcesByColor(params, new IsFriendCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_send) {
			sendText(messageEditText.getText().toString());
		} else if (id == R.id.btn_set_mode_voice) {
			setModeVoice();
		} else if (id == R.id.btn_set_mode_keyboard) {
			setModeKeyboard();
		} else if (id == R.id.btn_more) {
			more();
		} else if (id == R.id.iv_emoticons_normal) {
			// 点击显示表情框
			more();
			// more() runs first. From a hidden panel it shows the button grid; from a panel open
			// on buttons it hides the panel, which the lines below show again. Either way the
			// smiley page ends up visible.
			hideKeyboard();
			emoticonsNormal.setVisibility(View.INVISIBLE);
			emoticonsChecked.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.GONE);
			expressionContainer.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.iv_emoticons_checked) {
			// 点击隐藏表情框
			emoticonsNormal.setVisibility(View.VISIBLE);
			emoticonsChecked.setVisibility(View.INVISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.GONE);
			moreLayout.setVisibility(View.GONE);
		} else if (id == R.id.btn_take_picture) {
			selectPicFromCamera();
		} else if (id == R.id.btn_picture) {
			selectPicFromLocal();
		} else if (id == R.id.btn_location) {
			// The map screen returns latitude, longitude and address under REQUEST_CODE_MAP.
			startActivityForResult(new Intent(this, BaiduMapActivity.class), REQUEST_CODE_MAP);
		} else if (id == R.id.btn_video) {
			startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
		} else if (id == R.id.btn_send_carsource) {
			startActivityForResult(new Intent(this, CarSourceOnsaleActivity.class), REQUEST_CODE_CAR_SOURCE);
		} else if (id == R.id.btn_add_friend) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("telephone", PrefStore.getPhoneNumber());
			params.put("token", PrefStore.getLoginToken());
			params.put("friendUserId", toChatUser.getId());
			// The same login pair plus friendUserId; AddFriendCallback handles the answer.
			HttpManager.getInstance().queryCarSourcesByLevel(params, new AddFriendCallback(this));
		} else if (id == R.id.back) {
			back(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The menu screen answers with 1 or 2, not RESULT_OK (-1), so this branch must come before
		// the RESULT_OK check.
		if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
			// No data or no position gives -1, and nothing changes.
			int position = data == null ? -1 : data.getIntExtra("position", -1);
			if (position < 0) {
				return;
			}
			EMMessage message = messageAdapter.getItem(position);
			switch (resultCode) {
				case RESULT_CODE_COPY: // 复制消息
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// Copy casts the body to TextMessageBody, so it applies only to text messages.
					clipboard.setText(((TextMessageBody) message.getBody()).getMessage());
					break;
				case RESULT_CODE_DELETE: // 删除消息
					conversation.removeMessage(message.getMsgId());
					messageAdapter.refreshList();
					// Selects the row above the deleted one, clamped at 0: deleting row 5 selects
					// 4, and deleting row 0 selects 0.
					listView.setSelection(position - 1 < 0 ? 0 : position - 1);
					break;
				default:
					break;
			}
			return;
		}
		// Every other request needs RESULT_OK, so a cancelled picker sends nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
			// The camera wrote to cameraFile; if that file is missing, nothing is sent.
			if (cameraFile != null && cameraFile.exists()) {
				sendPicture(cameraFile.getAbsolutePath());
			}
		} else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
			if (data != null && data.getData() != null) {
				sendPicByUri(data.getData());
			}
		} else if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 发送本地选择的视频
			// The duration arrives in ms and is sent in whole seconds: 65400 becomes 65.
			int duration = data.getIntExtra("dur", 0);
			String videoPath = data.getStringExtra("path");
			// makeVideoThumb may return null; the video is sent anyway.
			sendVideo(videoPath, makeVideoThumb(videoPath), duration / 1000);
		} else if (requestCode == REQUEST_CODE_MAP) { // 地图
			double latitude = data.getDoubleExtra("latitude", 0);
			double longitude = data.getDoubleExtra("longitude", 0);
			String locationAddress = data.getStringExtra("address");
			// A null or empty address shows the toast instead of sending.
			if (locationAddress != null && !locationAddress.equals("")) {
				// When the panel is open on the button grid, more() closes it before the location
				// is sent.
				more();
				sendLocationMsg(latitude, longitude, locationAddress);
			} else {
				Toast.makeText(this, "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == REQUEST_CODE_CAR_SOURCE) { // 发送车源
			// The car-source picker returns the chosen Post under from_result.
			Post post = (Post) data.getSerializableExtra("from_result");
			if (post != null) {
				sendCarSource(post);
			}
		}
	}

	/** 照相获取图片 */
	public void selectPicFromCamera() {
		// Without an SD card, no file is prepared and the camera is not started.
		if (!MessageFormatter.hasSdcard()) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
			return;
		}
		File dir = PathUtil.getInstance().getImagePath();
		dir.mkdirs();
		// The name is the user id followed by the current milliseconds and .jpg, so each shot gets
		// a new file.
		cameraFile = new File(dir, PrefStore.getUserId() + System.currentTimeMillis() + ".jpg");
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
	}

	/** 从图库获取图片 */
	public void selectPicFromLocal() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Limits the picker to images.
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	/** 发送文本消息 */
	void sendText(String content) {
		// Empty text is ignored; text of only spaces is still sent.
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(content));
			message.setReceipt(toChatUsername);
			conversation.addMessage(message);
			showNewMessage();
			// The box is cleared only after a send.
			messageEditText.setText("");
		}
	}

	/** 发送车源: a text message "cover|title|price|year and mileage|city|car source id" marked as a card */
	void sendCarSource(Post post) {
		// The cover is the first thumbnail URL, or empty when there is none.
		String cover = post.getImageThumbUrls() == null || post.getImageThumbUrls().isEmpty() ? ""
				: post.getImageThumbUrls().get(0);
		// Brand, series and sales name are joined with no separator; without a car the title is
		// empty.
		String title = post.getCar() == null ? "" : post.getCar().getBrand() + post.getCar().getSeries()
				+ post.getCar().getSalesName();
		// Reads as <year>年<month>月/<mileage>万公里.
		String detail = post.getRegisteredYear() + "年" + post.getRegisteredMonth() + "月/" + post.getMileage()
				+ "万公里";
		String city = post.getArea() == null ? "" : String.valueOf(post.getArea().getCity());
		// Six fields in a fixed order with five | separators. Empty fields keep their place, so
		// the id is always sixth.
		String content = cover + "|" + title + "|" + post.getPrice() + "|" + detail + "|" + city + "|" + post.getId();
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// The CAR_SOURCE attribute marks this text message as a card for MessageAdapter.
		message.setAttribute(MessageAdapter.CAR_SOURCE, true);
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		showNewMessage();
	}

	/** 发送语音 */
	void sendVoice(String filePath, String fileName, String length, boolean isResend) {
		// A null path or a missing file sends nothing.
		if (filePath == null || !(new File(filePath).exists())) {
			return;
		}
		try {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
			message.setReceipt(toChatUsername);
			// A length that is not a number throws here; the catch prints it, and the message is
			// never added.
			int len = Integer.parseInt(length);
			message.addBody(new VoiceMessageBody(new File(filePath), len));
			conversation.addMessage(message);
			showNewMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 发送图片 */
	void sendPicture(final String filePath) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.setReceipt(toChatUsername);
		// No existence check here; both callers in this class check the file first.
		message.addBody(new ImageMessageBody(new File(filePath)));
		conversation.addMessage(message);
		showNewMessage();
	}

	/** 发送视频消息 */
	void sendVideo(String filePath, String thumbPath, int length) {
		File videoFile = new File(filePath);
		// A missing video file sends nothing.
		if (!videoFile.exists()) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
		message.setReceipt(toChatUsername);
		// The size comes from the file itself; thumbPath may be null.
		message.addBody(new VideoMessageBody(videoFile, thumbPath, length, videoFile.length()));
		conversation.addMessage(message);
		showNewMessage();
	}

	/** 发送位置信息 */
	void sendLocationMsg(double latitude, double longitude, String locationAddress) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
		message.addBody(new LocationMessageBody(locationAddress, latitude, longitude));
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		showNewMessage();
	}

	/** 根据图库图片uri发送图片 */
	private void sendPicByUri(Uri selectedImage) {
		String picturePath = null;
		// A file URI already holds the path; any other URI is looked up in the MediaStore DATA
		// column.
		if ("file".equals(selectedImage.getScheme())) {
			picturePath = selectedImage.getPath();
		} else {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null) {
				int column = cursor.getColumnIndex(filePathColumn[0]);
				// A missing column or an empty cursor leaves the path null.
				if (column >= 0 && cursor.moveToFirst()) {
					picturePath = cursor.getString(column);
				}
				cursor.close();
			}
		}
		// A null path, the text "null" or a missing file all end in the not-found toast.
		if (picturePath == null || picturePath.equals("null") || !new File(picturePath).exists()) {
			Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		sendPicture(picturePath);
	}

	/** The first frame of the video as a JPEG beside the chat images; null when there is none. */
	private String makeVideoThumb(String videoPath) {
		try {
			// MINI_KIND asks for a small thumbnail; null means no frame could be read.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
			if (bitmap == null) {
				return null;
			}
			File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis() + ".jpg");
			FileOutputStream fos = new FileOutputStream(file);
			try {
				// Quality 100; the finally block closes the stream even if compress throws.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} finally {
				fos.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The adapter sends a new message when it draws it; the list shows the newest. */
	private void showNewMessage() {
		// Reloads the list, scrolls to its last row and sets RESULT_OK for the screen that opened
		// this one.
		messageAdapter.refreshList();
		listView.setSelection(listView.getCount() - 1);
		setResult(RESULT_OK);
	}

	/** 重发消息: the failed message goes out again when the list redraws it. */
	public void resendMessage(int position) {
		EMMessage message = conversation.getMessage(position);
		// Set back to CREATE so the adapter sends it again on the refresh; the list then scrolls
		// to that row.
		message.status = EMMessage.Status.CREATE;
		messageAdapter.refreshList();
		listView.setSelection(position);
	}

	/** 显示语音图标按钮 */
	void setModeVoice() {
		// Voice mode hides the keyboard, text box, panel and send button, shows the press-to-speak
		// button and resets the smiley toggle.
		hideKeyboard();
		editTextLayout.setVisibility(View.GONE);
		moreLayout.setVisibility(View.GONE);
		buttonSetModeVoice.setVisibility(View.GONE);
		buttonSetModeKeyboard.setVisibility(View.VISIBLE);
		buttonSend.setVisibility(View.GONE);
		buttonPressToSpeak.setVisibility(View.VISIBLE);
		emoticonsNormal.setVisibility(View.VISIBLE);
		emoticonsChecked.setVisibility(View.INVISIBLE);
		buttonContainer.setVisibility(View.VISIBLE);
		expressionContainer.setVisibility(View.GONE);
	}

	/** 显示键盘图标 */
	void setModeKeyboard() {
		// Keyboard mode shows the text box with focus and the send button and closes the panel; it
		// does not open the keyboard itself.
		editTextLayout.setVisibility(View.VISIBLE);
		moreLayout.setVisibility(View.GONE);
		buttonSetModeKeyboard.setVisibility(View.GONE);
		buttonSetModeVoice.setVisibility(View.VISIBLE);
		messageEditText.requestFocus();
		buttonPressToSpeak.setVisibility(View.GONE);
		buttonSend.setVisibility(View.VISIBLE);
	}

	/** 显示或隐藏图标按钮页 */
	void more() {
		// Three cases: a hidden panel opens on the button grid, a panel open on smileys switches
		// to the button grid, and a panel open on buttons closes.
		if (moreLayout.getVisibility() == View.GONE) {
			hideKeyboard();
			moreLayout.setVisibility(View.VISIBLE);
			buttonContainer.setVisibility(View.VISIBLE);
			expressionContainer.setVisibility(View.GONE);
		} else {
			if (expressionContainer.getVisibility() == View.VISIBLE) {
				expressionContainer.setVisibility(View.GONE);
				buttonContainer.setVisibility(View.VISIBLE);
				emoticonsNormal.setVisibility(View.VISIBLE);
				emoticonsChecked.setVisibility(View.INVISIBLE);
			} else {
				moreLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 隐藏软键盘 */
	void hideKeyboard() {
		// setUpView sets SOFT_INPUT_STATE_ALWAYS_HIDDEN, a different value, so this test alone
		// does not skip the call.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// With no focused view there is no window token, and nothing is hidden.
			if (getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/** A message from someone else while this chat is open: the ticker only. */
	void notifyNewMessage(EMMessage message) {
		// Passes the message to the inherited showNotification.
		showNotification(message);
	}

	/** 获取表情的gridview的子view */
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		GridView gv = (GridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Page 1 takes indices 0 to 19 and page 2 from 20 to the end; any other i gives a page
		// with only the delete cell.
		if (i == 1) {
			list.addAll(reslist.subList(0, 20));
		} else if (i == 2) {
			list.addAll(reslist.subList(20, reslist.size()));
		}
		// The delete cell is the last cell on each page.
		list.add("delete_expression");
		final SmileAdapter expressionAdapter = new SmileAdapter(this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new SmileItemClickListener(this, expressionAdapter));
		return view;
	}

	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		// Names run from ee_1 to ee_getSum; zero or less gives an empty list.
		for (int x = 1; x <= getSum; x++) {
			reslist.add("ee_" + x);
		}
		return reslist;
	}

	public String getToChatUsername() {
		return toChatUsername;
	}

	public ListView getListView() {
		return listView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads so that messages which arrived or changed while paused appear.
		messageAdapter.refreshList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases only when held, because releasing a lock that is not held throws.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		// Stops any voice clip that is playing through the shared VoicePlayer.
		if (VoicePlayer.isPlaying && VoicePlayer.currentPlayer != null) {
			// 停止语音播放
			VoicePlayer.currentPlayer.stopPlayVoice();
		}
		// Discards a running recording and hides its overlay; any error from the recorder is
		// ignored.
		try {
			// 停止录音
			if (voiceRecorder.isRecording()) {
				voiceRecorder.discardRecording();
				recordingContainer.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so other classes no longer see a closed screen.
		activityInstance = null;
		// 注销广播
		unregisterReceiver(receiver);
		// All three receivers from setUpView are removed here.
		unregisterReceiver(ackReceiver);
		unregisterReceiver(deliveryReceiver);
	}

	/** 覆盖手机返回键: closes the input panels first */
	@Override
	public void onBackPressed() {
		// Back first closes the panel and resets the smiley toggle; only when the panel is closed
		// does the screen go back.
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			emoticonsNormal.setVisibility(View.VISIBLE);
			emoticonsChecked.setVisibility(View.INVISIBLE);
		} else {
			super.onBackPressed();
		}
	}
}
