/*
 * POSTs one post id together with the stored phone number and login token to the refresh endpoint.
 */
package com.telvolin.main.fragment.user;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class RefreshRequest extends StringRequest {
    final OnSaleEventHandler owner;
    final String postId;

    RefreshRequest(OnSaleEventHandler eventHandler, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                   String id) {
        super(method, url, listener, errorListener);
        this.owner = eventHandler;
        this.postId = id;
    }

    /**
     * Volley calls this when it builds the POST body and form-encodes the returned map, so these
     * three keys make up the whole body.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("id", postId);
        return params;
    }
}
