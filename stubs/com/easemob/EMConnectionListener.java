package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x connection listener (outside code that no registry
 * serves). onDisconnected's error -1014 means the account was logged in elsewhere.
 */
public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int error);
}
