/*
 * Shows the first post of a server reply in the forum header's right title, prefixed with [求购].
 * The JSON is parsed into a response whose code must be 200, and item 0 of the body's "content"
 * array becomes a BBS. Any exception is logged, and the title stays as it was.
 */
package com.telvolin.chat.chatui.activity;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.bbs.model.BBS;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.json.ResponseJsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the latest BUY post (the first of the first page) in the right title of the forum header.
 */
class BuyListSuccessListener implements Response.Listener<String> {
    final ChatAllHistoryFragment fragment;

    BuyListSuccessListener(ChatAllHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String json) {
        try {
            TelvolinHttpResponse response = ResponseJsonParser.parseHttpResponse(json);
            if (response.responseHeader.code == 200) {
                JSONArray content = new JSONObject(response.response).optJSONArray("content");
                // A missing or empty array leaves the title unchanged.
                if (content != null && content.length() > 0) {
                    BBS latest = BBS.createBBSItemFromJsonObject(content.getJSONObject(0));
                    fragment.secondTextView.setText("[求购] " + latest.getContent());
                }
            }
        } catch (Exception e) {
            Logger.logInfo("buy list: " + e);
        }
    }
}
