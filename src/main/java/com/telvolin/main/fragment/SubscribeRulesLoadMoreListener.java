/*
 * Appends the next page of subscription posts to the fragment's friendPosts list, resets the
 * adapter data, and enables further loading only when a full page came back.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response;
import com.telvolin.Logger;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscribeRulesLoadMoreListener implements Response.Listener<String> {
    final FollowsEventHandler handler;

    SubscribeRulesLoadMoreListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    public void handleResponse(String response) {
        boolean z = false;
        // Logs the raw response body at debug level before any parsing.
        Logger.logDebug("============subscription get more list response = " + response);
        // Stopped before parsing so the indicator clears on every outcome.
        this.handler.fragment.followsView.stopSubscribeCarsLoadMore();
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.optJSONObject("responseHeader").optInt("status") == 200) {
                JSONObject jsonData = responseObject.optJSONObject("response");
                if (jsonData != null) {
                    // The server's "page" replaces the value FollowsEventHandler pre-incremented;
                    // a missing field gives 0.
                    this.handler.fragment.pageNumber = jsonData.optInt("page");
                    int pageSize = jsonData.optInt("pageSize");
                    JSONArray jsonPostArray = jsonData.optJSONArray("content");
                    int arrayLength = jsonPostArray.length();
                    // Posts are appended as they parse, so a failure partway keeps the earlier
                    // ones in the list without refreshing the adapter.
                    for (int i = 0; i < arrayLength; i++) {
                        Post post = Post.createFromJsonObject(jsonPostArray.optJSONObject(i));
                        this.handler.fragment.friendPosts.add(post);
                    }
                    this.handler.fragment.friendAdapter.setData(this.handler.fragment.friendPosts);
                    // With pageSize 20, 20 items keep loading more enabled and 19 disable it.
                    if (jsonPostArray.length() == pageSize) {
                        z = true;
                    }
                    this.handler.fragment.followsView.setPullDownSubscripteRulesEnabled(z);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String res) {
        handleResponse(res);
    }
}
