/*
 * Volley string request that sends a post id together with the stored phone number and login token
 * as form parameters. Its reply goes to the listener and error listener given to the constructor.
 */
package com.telvolin.bbs;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.PrefStore;

import java.util.HashMap;
import java.util.Map;

class PostIdRequest extends StringRequest {

    private final BBSDataLoader fragment;
    private final String postId;

    PostIdRequest(BBSDataLoader fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String postId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams while building the request body, so the phone number and token
        // are read when the request is sent, not when it is built.
        Map<String, String> params = new HashMap<String, String>();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("postId", postId);
        return params;
    }

}
