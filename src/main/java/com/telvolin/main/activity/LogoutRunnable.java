/*
 * Runs the client side of a logout. It opens LoginActivity with the extra_from_logout flag set,
 * posts CloseMainScreenEvent on the main bus so the main screen can close itself, and then
 * finishes the holder's activity.
 */
package com.telvolin.main.activity;

import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.args.CloseMainScreenEvent;

class LogoutRunnable implements Runnable {
    final LogoutListener holder;

    LogoutRunnable(LogoutListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.logInfo("---------------logout success");
        // The holder's activity serves as the launch context and is the screen finished at the
        // end, so it must be non-null when run() executes.
        Intent intent = new Intent(holder.activity, LoginActivity.class);
        intent.putExtra("extra_from_logout", true);
        holder.activity.startActivity(intent);
        BusHolder.mainBus.post(CloseMainScreenEvent.create());
        holder.activity.finish();
    }
}
