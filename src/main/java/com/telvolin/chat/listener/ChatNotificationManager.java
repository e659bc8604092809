package com.telvolin.chat.listener;

import android.content.Context;

import com.telvolin.Logger;
import com.telvolin.chat.session.BaseChatSession;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;

/**
 * Sets up the chat SDK for the app: the session that keeps the chat switches and credentials, the
 * SDK's notification options, and the connection listener. Subclasses supply the session and the
 * notification texts. The last one constructed is the one getInstance returns.
 */
public abstract class ChatNotificationManager {

	private static ChatNotificationManager instance;

	public Context context;

	public BaseChatSession session;

	private boolean initialized = false;

	private String chatUser;

	private ChatNotifier notifier;

	public ChatNotificationManager() {
		instance = this;
	}

	public static ChatNotificationManager getInstance() {
		return instance;
	}

	/**
	 * Starts the SDK on the given context, applies the session's switches to its options and
	 * listens for connection changes.
	 */
	public synchronized void init(Context context) {
		this.context = context;
		session = createChatSession();
		chatUser = null;
		EMChat.getInstance().init(context);
		initHXOptions();
		EMChatManager.getInstance().addConnectionListener(new ConnectionStateListener(this));
		registerVoiceCallReceiver();
		notifier = new ChatNotifier(this);
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isLoggedIn() {
		return EMChat.getInstance().isLoggedIn();
	}

	public BaseChatSession getChatSession() {
		return session;
	}

	protected abstract BaseChatSession createChatSession();

	/**
	 * The notification switches come from the session; the texts of a notification from
	 * createMessageNotifyListener and the screen it opens from NotificationClickHandler.
	 */
	protected void initHXOptions() {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(session.isNotificationEnabled());
		options.setNoticeBySound(session.isSoundEnabled());
		options.setNoticedByVibrate(session.isVibrationEnabled());
		options.setNotifyText(createMessageNotifyListener());
		options.setOnNotificationClickListener(new NotificationClickHandler(this));
		EMChatManager.getInstance().setChatOptions(options);
	}

	/**
	 * Null leaves the SDK's own notification texts.
	 */
	protected OnMessageNotifyListener createMessageNotifyListener() {
		return null;
	}

	/**
	 * The app has no voice calls of its own; subclasses may listen for them.
	 */
	protected void registerVoiceCallReceiver() {
	}

	/**
	 * Called when the account was logged in on another device.
	 */
	protected void onConflict() {
	}

	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout(new CallbackForwarder(this, callback));
	}

	public String getChatUser() {
		if (chatUser == null && session != null) {
			chatUser = session.getUsername();
		}
		return chatUser;
	}

	public void setChatUser(String chatUser) {
		if (session != null && session.saveUsername(chatUser)) {
			this.chatUser = chatUser;
		}
	}

	public void setChatToken(String chatToken) {
		updatePassword(chatToken);
	}

	/**
	 * Stores the chat password; null forgets it.
	 */
	public void updatePassword(String password) {
		if (session != null) {
			session.savePassword(password);
		}
	}

	public ChatNotifier getNotifier() {
		return notifier;
	}

	void handleConnected() {
		Logger.logInfo("chat connected: " + getChatUser());
	}

	/**
	 * Logged in elsewhere: a session that disconnects on conflict logs out here first.
	 */
	void handleConflict() {
		if (session.isConflictDisconnect()) {
			logout(null);
		}
		onConflict();
	}

	void handleDisconnect(int error) {
		Logger.logInfo("chat disconnected: " + error);
	}
}
