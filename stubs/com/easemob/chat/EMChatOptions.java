package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x options (outside code that no registry serves): whether a
 * new message gives a notification, with sound and vibration, and who supplies its texts and the
 * Intent of a tap.
 */
public class EMChatOptions {
	boolean notificationEnable = true;
	boolean noticeBySound = true;
	boolean noticedByVibrate = true;
	OnMessageNotifyListener notifyText;
	OnNotificationClickListener notificationClickListener;

	public void setNotificationEnable(boolean enable) {
		notificationEnable = enable;
	}

	public boolean getNotificationEnable() {
		return notificationEnable;
	}

	public void setNoticeBySound(boolean enable) {
		noticeBySound = enable;
	}

	public boolean getNoticedBySound() {
		return noticeBySound;
	}

	public void setNoticedByVibrate(boolean enable) {
		noticedByVibrate = enable;
	}

	public boolean getNoticedByVibrate() {
		return noticedByVibrate;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyText = listener;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}
}
