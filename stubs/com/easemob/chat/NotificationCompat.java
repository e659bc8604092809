package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the Easemob chat SDK 2.x notification builder (outside code that no registry
 * serves): builds a platform Notification on the stand-in's chat channel.
 */
public class NotificationCompat {
	static final String CHANNEL = "chat";

	/**
	 * Only the small icon, time, auto-cancel and ticker setters exist here; other settings such as
	 * title, text and defaults go through the wrapped platform builder.
	 */
	public static class Builder {
		final Notification.Builder builder;

		public Builder(Context context) {
			if (Build.VERSION.SDK_INT >= 26) {
				NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				if (manager.getNotificationChannel(CHANNEL) == null) {
					manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat",
							NotificationManager.IMPORTANCE_DEFAULT));
				}
				builder = new Notification.Builder(context, CHANNEL);
			} else {
				builder = new Notification.Builder(context);
			}
		}

		public Builder setSmallIcon(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		public Builder setWhen(long when) {
			builder.setWhen(when);
			return this;
		}

		public Builder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		public Builder setTicker(CharSequence ticker) {
			builder.setTicker(ticker);
			return this;
		}

		public Notification build() {
			return builder.build();
		}
	}
}
