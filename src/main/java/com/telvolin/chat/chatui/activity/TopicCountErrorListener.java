package com.telvolin.chat.chatui.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.Logger;

/**
 * The count is only logged as missing; the header keeps its text.
 */
class TopicCountErrorListener implements Response.ErrorListener {
    final ChatAllHistoryFragment fragment;

    TopicCountErrorListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.logInfo("onError-loadTopicCount");
    }
}
