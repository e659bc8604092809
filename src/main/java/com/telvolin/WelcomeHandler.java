/*
 * Resets the welcome screen's back-press counter to zero whenever any message arrives, whatever
 * its content.
 */
package com.telvolin;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler
{
	final WelcomeActivity activity;
	
	WelcomeHandler(WelcomeActivity activity)
	{
		this.activity = activity;
	}

    public void handleMessage(Message message) {
        activity.backPressCount = 0;
    }
}
