/*
 * Parses the JSON reply for today's forum post count and writes the count into the fragment's
 * first header text, e.g. count 12 gives text ending in "12条".
 */
package com.telvolin.chat.chatui.activity;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.json.ResponseJsonParser;

/**
 * Shows today's forum post count in the left title of the forum header.
 */
class TopicCountSuccessListener implements Response.Listener<String> {
    final ChatAllHistoryFragment fragment;

    TopicCountSuccessListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String json) {
        // Any failure is caught and only logged, leaving the header unchanged. That includes a
        // parse error, a null body (trim throws) and a non-numeric count (parseInt throws).
        try {
            TelvolinHttpResponse response = ResponseJsonParser.parseHttpResponse(json);
            if (response.responseHeader.code == 200) {
                int count = Integer.parseInt(response.response.trim());
                fragment.firstTextView.setText("车商论坛 · 今日新帖" + count + "条");
            }
        } catch (Exception e) {
            Logger.logInfo("today post count: " + e);
        }
    }
}
