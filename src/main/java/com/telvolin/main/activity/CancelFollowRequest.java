/*
 * Volley string request for unsubscribing; its form body holds the stored phone number and login
 * token and the id of the rule to cancel.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class CancelFollowRequest extends StringRequest {
    final String id;
    final FollowsSettingsActivity activity;

    CancelFollowRequest(FollowsSettingsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String id) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.id = id;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("id", id);

        return params;
    }
}
