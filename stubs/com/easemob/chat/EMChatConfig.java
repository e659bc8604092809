package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK 2.x configuration (outside code that no registry serves): the
 * app key, here the app's package name, set when the SDK starts.
 */
public class EMChatConfig {
	private static final EMChatConfig instance = new EMChatConfig();

	public String APPKEY = "";

	public static EMChatConfig getInstance() {
		return instance;
	}
}
