package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the Easemob chat SDK 2.x entry point (outside code that no registry serves): starts
 * the stand-in on the app's context and tells whether an account is logged in.
 */
public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** Starts the SDK for this app; a new app context starts it afresh, logged out. */
	public void init(Context context) {
		EMChatManager.getInstance().start(context.getApplicationContext());
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isLoggedIn();
	}

	/**
	 * The app tells that its screens are ready for the new-message broadcasts. The stand-in
	 * broadcasts each message as it arrives and holds none back, so there is nothing to release.
	 */
	public void setAppInited() {
	}
}
