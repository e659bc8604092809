/*
 * Handles the friend-trend response for CheckMessageService: stores how much the count grew since
 * the last check, saves the new total and then starts the subscription check.
 */
package com.telvolin;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import android.util.Log;

import org.json.JSONObject;

class FriendTrendCallback implements ResponseCallback {
    final CheckMessageService service;
    
    FriendTrendCallback(CheckMessageService service){
        this.service=service;
    }
    
    @Override
    public void onError(HttpError error) {
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        // Only a 200 response code is processed; errors and other codes leave the stored counts
        // untouched and skip loadSubscribes.
        if (response != null && response.responseHeader.code == 200) {
            try {
                JSONObject jsonResponse = new JSONObject(response.response);
                if (jsonResponse != null) {
                    int count = jsonResponse.optInt("count");
                    // The new count is the difference from the last saved total, and a missing
                    // "count" reads as 0: last 5, now 8 gives 3 new, then 8 is saved.
                    PrefStore.setNewFriendTrendsCount(count - PrefStore.getLastFriendTrendsCount());
                    PrefStore.setLastFriendTrendsCount(count);
                    
                    service.loadSubscribes();
                }
            } catch (Exception e) {
                Log.e("FriendTrendCallback", "Failed to handle friend trend response", e);
            }
        }
    }
}
