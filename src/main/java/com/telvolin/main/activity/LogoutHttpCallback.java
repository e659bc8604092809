/*
 * Receives the result of the logout HTTP request that SettingsLogoutSubscriber sends. Both
 * onSuccess and onError have empty bodies, so the reply and any error are ignored, and the
 * subscriber field is only stored.
 */
package com.telvolin.main.activity;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class LogoutHttpCallback implements ResponseCallback {
    final SettingsLogoutSubscriber subscriber;

    LogoutHttpCallback(SettingsLogoutSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(TelvolinHttpResponse httpResponse) {

    }

    @Override
    public void onError(HttpError error) {

    }
}
