package com.easemob.cloud;

/**
 * Stand-in for the Easemob chat SDK 2.x file transfer callback (outside code that no registry
 * serves).
 */
public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String message);

	void onProgress(int progress);
}
