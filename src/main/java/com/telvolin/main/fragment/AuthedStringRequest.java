/*
 * Volley string request that attaches the stored phone number and login token as request
 * parameters.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class AuthedStringRequest extends StringRequest {
    final FollowsFragment fragment;

    AuthedStringRequest(FollowsFragment followsFragment, int method, String url, Listener<String> listener, ErrorListener
            errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = followsFragment;
    }

    /**
     * Builds a new map from PrefStore on each call, so the values are current when Volley asks for
     * them; Volley only asks for params on methods that carry a body, such as POST.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        return params;
    }
}
