/*
 * Otto subscriber for LogoutEvent. It sends the logout request through HttpManager with a
 * LogoutHttpCallback, then calls initAll on the activity straight away without waiting for the
 * server's reply.
 */
package com.telvolin.main.activity;

import com.telvolin.main.args.LogoutEvent;
import com.telvolin.main.http.HttpManager;
import com.squareup.otto.Subscribe;

class SettingsLogoutSubscriber {
    final SettingsActivity activity;

    SettingsLogoutSubscriber(SettingsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void logout(LogoutEvent args) {
        LogoutHttpCallback callback = new LogoutHttpCallback(this);
        HttpManager.getInstance().logout(callback);
        activity.initAll();
    }
}
