/*
 * Error listener that ignores every failure; no indicator is stopped and no message is shown.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class NoOpErrorListener implements ErrorListener {
    final FollowsFragment fragment;

    NoOpErrorListener(FollowsFragment followsFragment) {
        this.fragment = followsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
