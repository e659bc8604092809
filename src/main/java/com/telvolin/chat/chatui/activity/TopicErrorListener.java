/*
 * Volley error listener for the fragment's topic request; it only logs that topic loading failed
 * and leaves the VolleyError unused.
 */
package com.telvolin.chat.chatui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.Logger;

class TopicErrorListener implements Response.ErrorListener {
    final ChatAllHistoryFragment fragment;

    TopicErrorListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logInfo("onError-loadTopicData");
    }
}
