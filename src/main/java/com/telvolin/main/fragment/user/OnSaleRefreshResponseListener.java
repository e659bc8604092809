/*
 * Parses the refresh endpoint's string body and updates the fragment's refresh counters.
 */
package com.telvolin.main.fragment.user;

import com.android.volley.Response;
import com.telvolin.Logger;

import org.json.JSONObject;

class OnSaleRefreshResponseListener implements Response.Listener {
    final OnSaleEventHandler owner;

    OnSaleRefreshResponseListener(OnSaleEventHandler eventHandler) {
        owner = eventHandler;
    }

    public void onRefreshResponse(String response) {
        Logger.logDebug("============refresh onsale post response = " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
            // Status 200 stores both counters, then shows the refreshed toast. 405 shows the
            // no-refresh toast, and any other status shows nothing.
            int status = responseHeader.optInt("status");
            if (status == 200) {
                JSONObject res = jsonObject.optJSONObject("response");
                owner.fragment.maxRefreshCount = res.optInt("maxRefreshCount");
                owner.fragment.refreshCount = res.optInt("refreshCount");
                owner.fragment.showRefreshedToast();
            } else if (status == 405) {
                owner.fragment.showNoRefreshToast();
            }
        } catch (Exception e) {
            owner.fragment.showNoRefreshToast();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast holds because this listener is paired with a StringRequest, which delivers the
        // body as a String.
        onRefreshResponse((String) response);
    }
}
