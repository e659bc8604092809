package com.easemob.chat;

import android.content.Intent;

/**
 * Stand-in for the Easemob chat SDK 2.x notification click (outside code that no registry
 * serves): the app gives the Intent that a tap on the new-message notification starts.
 */
public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
