/*
 * A Volley string request whose form fields come from the activity. Volley calls getParams while
 * it builds the request body, and this override returns whatever onPullRefresh produces at that
 * moment.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class SeniorFilterRequest extends StringRequest {
    final SeniorFilterActivity activity;

    SeniorFilterRequest(SeniorFilterActivity activity, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is built when the body is encoded, not when the request is created. If it is
        // null or empty, StringRequest sends no body.
        return activity.onPullRefresh();
    }
}
