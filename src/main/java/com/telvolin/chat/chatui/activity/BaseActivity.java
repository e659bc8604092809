/*
 * Base chat screen that gets the notification manager on creation, reports resume to the chat
 * manager and resume and pause to MobclickAgent analytics, and can flash a short notification
 * ticker for an incoming message while the app is in the foreground.
 */
package com.telvolin.chat.chatui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telvolin.Logger;
import com.telvolin.chat.chatui.utils.MessageFormatter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NotificationCompat;
import com.easemob.util.EasyUtils;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity{
	/**
	 * Assigned in onCreate, so showNotification must only run after onCreate.
	 */
	protected NotificationManager notificationManager;
	protected void showNotification(EMMessage message) {
		if (EasyUtils.isAppRunningForeground(this)) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			builder.setSmallIcon(this.getApplicationInfo().icon).setWhen(System.currentTimeMillis()).setAutoCancel(true);
			String content = MessageFormatter.getMessageDigest(message, this);

			if (message.getType() == EMMessage.Type.TXT) {
				// Bracketed tokens of two or three characters are masked, e.g. "ok [ab]" becomes
				// "ok [表情]", while a longer one such as "[abcd]" is kept.
				content = content.replaceAll("\\[.{2,3}\\]", "[表情]");
			}
			Logger.logInfo("-----------------------------------------------baseactivity -----提示");
			builder.setTicker(message.getFrom() + ": " + content);
			
			Notification notification = builder.build();
			// Posting id 11 and cancelling it straight away shows the ticker without leaving an
			// entry in the notification list.
			notificationManager.notify(11, notification);
			notificationManager.cancel(11);
		}
	}

	public void back(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		EMChatManager.getInstance().activityResumed();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
