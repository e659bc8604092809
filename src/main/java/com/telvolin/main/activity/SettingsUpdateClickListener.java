/*
 * Update button handler. A click asks the Umeng update agent to check for an update immediately,
 * passing the application context rather than the activity.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class SettingsUpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsUpdateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UmengUpdateAgent.forceUpdate(activity.getApplicationContext());
    }
}
