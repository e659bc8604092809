/*
 * Last step of the message check: on a 200 response it records how many subscription items are
 * new, saves the total and broadcasts the com.telvolin.action.REFRESH_TABS action.
 */
package com.telvolin;

import android.content.Intent;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.json.JSONObject;

class SubscribeCountCallback implements ResponseCallback {
    final CheckMessageService service;
    
    SubscribeCountCallback(CheckMessageService service){
        this.service=service;
    }
    
    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        if (response != null && response.responseHeader.code == 200) {
            try {
                JSONObject jsonResponse = new JSONObject(response.response);
                if (jsonResponse != null) {
                    int count = jsonResponse.optInt("count");
                    // Same arithmetic as the friend trends: saved 10, now 12 gives 2 new; a
                    // missing "count" reads as 0.
                    PrefStore.setNewSubscribeCount(count - PrefStore.getLastSubscribeCount());
                    PrefStore.setLastSubscribeCount(count);
                    Logger.logInfo("--------------loadSubscribes--------senbroadcast----ACTION_REFRESH_TABS");
                    // Sent through the service's context; JSON failures are logged and skip the
                    // broadcast.
                    service.sendBroadcast(new Intent("com.telvolin.action.REFRESH_TABS"));
                }
            } catch (Exception e) {
                Logger.logError("SubscribeCountCallback: " + e);
            }
        }
    }
    
}
