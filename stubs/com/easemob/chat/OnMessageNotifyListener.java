package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x notification texts (outside code that no registry
 * serves): the app supplies the ticker, the summary, the title and the small icon of the
 * notification for a new message. Called off the UI thread.
 */
public interface OnMessageNotifyListener {
	String onNewMessageNotify(EMMessage message);

	String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum);

	String onSetNotificationTitle(EMMessage message);

	int onSetSmallIcon(EMMessage message);
}
