/*
 * Volley string request that asks the server to remove a favourite, sending the post id as
 * carSourceId along with the stored phone number and login token.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class RemoveFavRequest extends StringRequest {
    final UserCollectEventHandler handler;
    final String postId;

    RemoveFavRequest(UserCollectEventHandler handler, int method, String url,
                     Response.Listener<String> listener, Response.ErrorListener errorListener,
                     String postId) {
        super(method, url, listener, errorListener);
        this.handler = handler;
        this.postId = postId;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is built each time Volley asks for the body, so the credentials come from
        // PrefStore at send time.
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("carSourceId", postId);
        return params;
    }
}
