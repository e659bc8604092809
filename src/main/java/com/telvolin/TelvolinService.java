/*
 * Unbound service whose creation schedules CheckMessageService through AlarmManager once a day at
 * a random time between 8:00 and 9:59.
 */
package com.telvolin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

/**
 * 调度CheckMessageService的Service
 * 
 *
 */
public class TelvolinService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        scheduleRepeating((AlarmManager) getSystemService(Context.ALARM_SERVICE), this);
    }
    
    /**
     * 每天8-10点之间 定时调用CheckMessageService 拉取数据
     */
    private void scheduleRepeating(AlarmManager alarmManager,Context context){
        Calendar c = Calendar.getInstance();
        // Hour is 8 or 9 and minute 0 to 59, while seconds stay as now; if 9:15 is picked at
        // 10:30, the first run moves to 9:15 tomorrow.
        c.set(Calendar.HOUR_OF_DAY, (int) (Math.random() * 2 + 8));
        c.set(Calendar.MINUTE, (int) (Math.random() * 60));
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        
        Intent serviceIntent=new Intent(context,CheckMessageService.class);
        PendingIntent operation = PendingIntent.getService(context, 0, serviceIntent,PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this service, and RTC alarms
        // do not wake a sleeping device.
        alarmManager.setRepeating(AlarmManager.RTC, c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, operation);
    }
}
