package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x callback (outside code that no registry serves): the
 * result of a login, logout or send, called off the UI thread.
 */
public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
