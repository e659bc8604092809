package com.telvolin.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.main.args.RefreshTabsCountEvent;

class RefreshTabsReceiver extends BroadcastReceiver {
	final MainActivity	activity;

	RefreshTabsReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are ignored; every broadcast posts one new RefreshTabsCountEvent
		// to the main bus.
		Logger.logInfo("MainActivity----------ACTION_REFRESH_TABS-----received");
		BusHolder.mainBus.post(RefreshTabsCountEvent.create());
	}
}
