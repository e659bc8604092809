/*
 * A Volley string request whose form body is the activity's filterParams field. That field must be
 * filled in before Volley builds the body.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class SubscribeFilterRequest extends StringRequest {
    final SubscribeFilterActivity activity;

    SubscribeFilterRequest(SubscribeFilterActivity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The field is read when Volley encodes the body, so changes made after the request is
        // created but before it is sent are included. If the field is null or empty, no body is
        // sent.
        return activity.filterParams;
    }
}
