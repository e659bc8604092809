/*
 * Volley request for the pending new-friends list; its form body carries only the stored phone
 * number and login token, which are read from PrefStore when Volley builds the body.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class LoadNewFriendsRequest extends StringRequest {
    final NewFriendsActivity activity;

    LoadNewFriendsRequest(NewFriendsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        return params;
    }
}
