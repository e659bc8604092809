package com.easemob.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.util.PathUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Easemob chat SDK 2.x chat manager (outside code that no registry serves). There
 * is no chat server: accounts, sending and new messages go through the chat relay of the app's own
 * server (see Relay), and conversations are kept in the stand-in's own database (ChatStore). While
 * an account is logged in, a MessagePoller fetches its new messages and acks; each arrives on the
 * main thread as an ordered broadcast (new message: extras "from", "msgid"; read and delivery acks:
 * "msgid", "from"). When no receiver aborts a new-message broadcast, the stand-in posts the
 * notification (NotifierReceiver).
 */
public class EMChatManager {
	/** Error codes passed to EMCallBack.onError and EMConnectionListener.onDisconnected. */
	static final int ERROR_NETWORK = -1001;
	static final int ERROR_AUTHENTICATION = -1005;

	private static final EMChatManager instance = new EMChatManager();

	Context context;
	ChatStore store;
	Handler mainHandler;
	private NotifierReceiver notifier;
	private EMChatOptions options = new EMChatOptions();
	private final List<EMConnectionListener> connectionListeners =
			new CopyOnWriteArrayList<EMConnectionListener>();
	private final Hashtable<String, EMConversation> conversations =
			new Hashtable<String, EMConversation>();

	/** Ordered broadcasts waiting for the one in flight (main thread only). */
	private final LinkedList<Intent> broadcasts = new LinkedList<Intent>();
	private boolean broadcasting;

	private volatile String currentUser;
	private volatile String password;
	private MessagePoller poller;
	/** Sends one message at a time, in the order they are handed to it (its thread ends when idle). */
	private final Executor sender = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	/** Sends asked for during the main thread's current pass, not yet handed to the sender. */
	private final Map<EMMessage, Runnable> unsent = new LinkedHashMap<EMMessage, Runnable>();

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Called by EMChat.init: a new app context starts the stand-in afresh, logged out. */
	synchronized void start(Context context) {
		if (context == this.context) {
			return;
		}
		stopPolling();
		currentUser = null;
		password = null;
		conversations.clear();
		connectionListeners.clear();
		broadcasts.clear();
		broadcasting = false;
		options = new EMChatOptions();
		this.context = context;
		mainHandler = new Handler(Looper.getMainLooper());
		store = new ChatStore(context);
		EMChatConfig.getInstance().APPKEY = context.getPackageName();
		PathUtil.getInstance().init(context);
		notifier = new NotifierReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(getNewMessageBroadcastAction());
		filter.addAction(getAckMessageBroadcastAction());
		filter.addAction(getDeliveryAckMessageBroadcastAction());
		// lowest priority: reached only when no receiver of the app aborted the broadcast
		filter.setPriority(-1000);
		context.registerReceiver(notifier, filter);
	}

	/**
	 * Logs the account in through the relay (a wrong or null password fails) and starts fetching
	 * its messages. The callback is called off the UI thread.
	 */
	public void login(final String username, final String pwd, final EMCallBack callback) {
		new Thread("chat-login") {
			@Override
			public void run() {
				if (username == null || pwd == null) {
					callback.onError(ERROR_AUTHENTICATION, "wrong user or password");
					return;
				}
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("user", username);
				params.put("password", pwd);
				try {
					Relay.call("POST", "/chat/login", params);
				} catch (Relay.RelayException e) {
					callback.onError(ERROR_AUTHENTICATION, e.getMessage());
					return;
				} catch (IOException e) {
					callback.onError(ERROR_NETWORK, e.getMessage());
					return;
				}
				synchronized (EMChatManager.this) {
					stopPolling();
					conversations.clear();
					for (String name : store.conversations(username)) {
						conversations.put(name, new EMConversation(username, name, store));
					}
					currentUser = username;
					password = pwd;
					poller = new MessagePoller(EMChatManager.this, username, pwd);
					poller.start();
				}
				for (EMConnectionListener listener : connectionListeners) {
					listener.onConnected();
				}
				callback.onSuccess();
			}
		}.start();
	}

	/** Stops fetching and forgets the account; the callback is called off the UI thread. */
	public void logout(final EMCallBack callback) {
		synchronized (this) {
			stopPolling();
			currentUser = null;
			password = null;
			conversations.clear();
		}
		new Thread("chat-logout") {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		}.start();
	}

	public boolean isLoggedIn() {
		return currentUser != null;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	/** The logged-in account's conversations, the stored ones included. */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversations;
	}

	/** The conversation with username, made when there is none yet; null when logged out. */
	public synchronized EMConversation getConversation(String username) {
		if (currentUser == null) {
			return null;
		}
		EMConversation conversation = conversations.get(username);
		if (conversation == null) {
			conversation = new EMConversation(currentUser, username, store);
			conversations.put(username, conversation);
		}
		return conversation;
	}

	public boolean deleteConversation(String username) {
		String owner = currentUser;
		if (owner == null) {
			return false;
		}
		conversations.remove(username);
		store.deleteConversation(owner, username);
		return true;
	}

	public EMMessage getMessage(String msgId) {
		for (EMConversation conversation : conversations.values()) {
			EMMessage message = conversation.getMessage(msgId);
			if (message != null) {
				return message;
			}
		}
		String owner = currentUser;
		return owner == null ? null : store.find(owner, msgId);
	}

	/**
	 * Adds the message to its conversation (unless it is there already, as on a resend) and sends
	 * it through the relay, its file (if any) uploaded first; status and progress move as it goes.
	 * The callback is called off the UI thread.
	 */
	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		final String owner = currentUser;
		final String pwd = password;
		message.direct = EMMessage.Direct.SEND;
		message.from = owner;
		message.status = EMMessage.Status.INPROGRESS;
		message.progress = 0;
		EMConversation conversation = getConversation(message.to);
		if (conversation == null) {
			message.status = EMMessage.Status.FAIL;
			callback.onError(ERROR_AUTHENTICATION, "not logged in");
			return;
		}
		if (conversation.getMessage(message.msgId) == null) {
			conversation.addMessage(message);
		} else {
			store.save(owner, message);
		}
		final Runnable send = new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("user", owner);
				params.put("password", pwd);
				params.put("to", message.to);
				params.put("msgId", message.msgId);
				params.put("type", message.type.name());
				params.put("time", String.valueOf(message.msgTime));
				try {
					if (message.body instanceof FileMessageBody) {
						((FileMessageBody) message.body).upload();
						message.progress = 50;
					}
					params.put("body", message.bodyJson());
					Relay.call("POST", "/chat/send", params);
					message.progress = 100;
					message.status = EMMessage.Status.SUCCESS;
					store.save(owner, message);
					if (callback != null) {
						callback.onProgress(100, null);
						callback.onSuccess();
					}
				} catch (Exception e) {
					message.status = EMMessage.Status.FAIL;
					store.save(owner, message);
					if (callback != null) {
						callback.onError(e instanceof Relay.RelayException ? ERROR_AUTHENTICATION
								: ERROR_NETWORK, e.getMessage());
					}
				}
			}
		};
		synchronized (unsent) {
			if (unsent.isEmpty()) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						sendUnsent();
					}
				});
			}
			unsent.put(message, send);
		}
	}

	/**
	 * Hands the sends asked for during the main thread's last pass to the sender in the order their
	 * messages stand in their conversations (a list draws its newest row, and so sends it, first).
	 */
	private void sendUnsent() {
		synchronized (unsent) {
			List<EMMessage> order = new ArrayList<EMMessage>(unsent.keySet());
			Collections.sort(order, new Comparator<EMMessage>() {
				@Override
				public int compare(EMMessage a, EMMessage b) {
					return place(a) - place(b);
				}
			});
			for (EMMessage message : order) {
				sender.execute(unsent.remove(message));
			}
		}
	}

	private int place(EMMessage message) {
		EMConversation conversation = conversations.get(message.to);
		return conversation == null ? 0 : conversation.getAllMessages().indexOf(message);
	}

	/** A received voice message has been played: it is marked and stored so. */
	public void setMessageListened(EMMessage message) {
		message.isListened = true;
		String owner = currentUser;
		if (owner != null) {
			store.save(owner, message);
		}
	}

	/** Tells the sender (from) that its message was read. */
	public void ackMessageRead(final String from, final String msgId) {
		final String owner = currentUser;
		final String pwd = password;
		if (owner == null) {
			return;
		}
		EMMessage message = getMessage(msgId);
		if (message != null) {
			message.isAcked = true;
			store.save(owner, message);
		}
		new Thread("chat-ack") {
			@Override
			public void run() {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("user", owner);
				params.put("password", pwd);
				params.put("to", from);
				params.put("msgId", msgId);
				try {
					Relay.call("POST", "/chat/ack", params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** A screen of the app is in front: the new-message notification goes away. */
	public void activityResumed() {
		if (context != null) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(NotifierReceiver.NOTIFICATION_ID);
		}
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void setChatOptions(EMChatOptions options) {
		this.options = options;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + packageName();
	}

	public String getAckMessageBroadcastAction() {
		return "easemob.ackmsg." + packageName();
	}

	public String getDeliveryAckMessageBroadcastAction() {
		return "easemob.deliverymsg." + packageName();
	}

	public String getIncomingVoiceCallBroadcastAction() {
		return "easemob.incomingvoicecall." + packageName();
	}

	private String packageName() {
		return context == null ? "" : context.getPackageName();
	}

	/**
	 * On the main thread: a fetched message is stored, joins its conversation (both at once, so
	 * the count and the messages in memory agree) and is broadcast.
	 */
	synchronized void received(String owner, EMMessage message) {
		store.save(owner, message);
		if (!owner.equals(currentUser)) {
			return;
		}
		EMConversation conversation = getConversation(message.from);
		conversation.append(message);
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.putExtra("from", message.from);
		intent.putExtra("msgid", message.msgId);
		broadcast(intent);
	}

	/**
	 * On the main thread: a read or delivery ack is broadcast; its receivers mark the message (the
	 * stand-in's own, NotifierReceiver, when none aborted) and it is stored once they are done.
	 */
	synchronized void acked(String owner, String msgId, String from, boolean read) {
		if (!owner.equals(currentUser)) {
			return;
		}
		Intent intent = new Intent(read ? getAckMessageBroadcastAction()
				: getDeliveryAckMessageBroadcastAction());
		intent.putExtra("msgid", msgId);
		intent.putExtra("from", from);
		broadcast(intent);
	}

	/**
	 * On the main thread: the stand-in's ordered broadcasts go out one at a time, as the system's
	 * queue delivers them; the next one once the main thread is idle again, that is when every
	 * receiver has had (or an abort has ended) this one.
	 */
	private void broadcast(Intent intent) {
		broadcasts.add(intent);
		if (!broadcasting) {
			nextBroadcast();
		}
	}

	private void nextBroadcast() {
		final Intent intent = broadcasts.poll();
		broadcasting = intent != null;
		if (intent != null) {
			context.sendOrderedBroadcast(intent, null);
			Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
				@Override
				public boolean queueIdle() {
					if (!intent.getAction().equals(getNewMessageBroadcastAction())) {
						keep(getMessage(intent.getStringExtra("msgid")));
					}
					nextBroadcast();
					return false;
				}
			});
		}
	}

	/** Stores a message as its ack's receivers left it. */
	void keep(EMMessage message) {
		String owner = currentUser;
		if (owner != null && message != null) {
			store.save(owner, message);
		}
	}

	/** The relay refused the account's password: it is logged out. */
	synchronized void refused(String owner) {
		if (!owner.equals(currentUser)) {
			return;
		}
		stopPolling();
		currentUser = null;
		password = null;
		conversations.clear();
		for (EMConnectionListener listener : connectionListeners) {
			listener.onDisconnected(ERROR_AUTHENTICATION);
		}
	}

	private void stopPolling() {
		if (poller != null) {
			poller.finish();
			poller = null;
		}
	}
}
