/*
 * Resets the activity's back-press count when a message with what 0 arrives; other codes are
 * ignored.
 */
package com.telvolin.main;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity	 activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 重置返回键计数
			case 0:
				activity.backPressCount = 0;
				break;
		}
	}
}
