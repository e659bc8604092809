/*
 * Volley string request whose form parameters carry the uploaded card's URL together with the
 * phone number and login token read from PrefStore.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class NameCardUploadRequest extends StringRequest {

    final UserAuthActivity activity;
    final String cardUrl;

    NameCardUploadRequest(UserAuthActivity activity, int method, String url,
                          Response.Listener<String> listener,
                          Response.ErrorListener errorListener, String cardUrl) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.cardUrl = cardUrl;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("cardUrl", cardUrl);
        return params;
    }
}
