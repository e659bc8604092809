package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Part of the stand-in for the Easemob chat SDK 2.x (outside code that no registry serves): the
 * last receiver of the stand-in's ordered broadcasts, reached only when no receiver of the app
 * aborted them. A read or delivery ack then marks the message and stores it; a new message gives the
 * notification, with the texts of the options' OnMessageNotifyListener (called off the UI
 * thread) and the Intent of their OnNotificationClickListener, as the options' notification,
 * sound and vibration switches say.
 */
final class NotifierReceiver extends BroadcastReceiver {
	static final int NOTIFICATION_ID = 341;

	private final EMChatManager manager;

	NotifierReceiver(EMChatManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		final EMMessage message = manager.getMessage(intent.getStringExtra("msgid"));
		if (message == null) {
			return;
		}
		if (action.equals(manager.getAckMessageBroadcastAction())) {
			message.isAcked = true;
			manager.keep(message);
		} else if (action.equals(manager.getDeliveryAckMessageBroadcastAction())) {
			message.isDelivered = true;
			manager.keep(message);
		} else if (manager.getChatOptions().getNotificationEnable()) {
			final Context app = manager.context;
			new Thread("chat-notify") {
				@Override
				public void run() {
					notifyMessage(app, message);
				}
			}.start();
		}
	}

	void notifyMessage(Context context, EMMessage message) {
		EMChatOptions options = manager.getChatOptions();
		int fromUsers = 0;
		int unread = 0;
		for (EMConversation conversation : manager.getAllConversations().values()) {
			if (conversation.getUnreadMsgCount() > 0) {
				fromUsers++;
				unread += conversation.getUnreadMsgCount();
			}
		}
		String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String ticker = message.getFrom() + ": " + message.getType();
		String latest = fromUsers + " / " + unread;
		String title = appName;
		int icon = 0;
		OnMessageNotifyListener texts = options.notifyText;
		if (texts != null) {
			String text = texts.onNewMessageNotify(message);
			if (text != null) {
				ticker = text;
			}
			text = texts.onLatestMessageNotify(message, fromUsers, unread);
			if (text != null) {
				latest = text;
			}
			text = texts.onSetNotificationTitle(message);
			if (text != null) {
				title = text;
			}
			icon = texts.onSetSmallIcon(message);
		}
		if (icon == 0) {
			icon = context.getApplicationInfo().icon;
		}
		Intent intent = null;
		if (options.notificationClickListener != null) {
			intent = options.notificationClickListener.onNotificationClick(message);
		}
		if (intent == null) {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		}
		intent.setPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		if (context != manager.context) {
			// the stand-in started afresh (a new app) while the texts were made
			return;
		}
		NotificationCompat.Builder compat = new NotificationCompat.Builder(context);
		compat.setSmallIcon(icon).setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setTicker(ticker);
		int defaults = 0;
		if (options.getNoticedBySound()) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (options.getNoticedByVibrate()) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		compat.builder.setContentTitle(title).setContentText(latest).setContentIntent(pending)
				.setDefaults(defaults);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(NOTIFICATION_ID, compat.build());
	}
}
