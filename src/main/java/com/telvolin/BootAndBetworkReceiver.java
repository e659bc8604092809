/*
 * Starts TelvolinService for any broadcast it receives, without checking the action; the service's
 * onCreate then schedules the daily message check.
 */
package com.telvolin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播后启动CheddService
 * 
 *
 */
public class BootAndBetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, TelvolinService.class);
        context.startService(startIntent);
    }
}
