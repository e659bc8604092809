/*
 * Appends the next page of friend-trends posts to the fragment's subscribePosts list and refreshes
 * the adapter. Loading more stays enabled only when the server returned a full page.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendTrendsLoadMoreListener implements Response.Listener<String> {
    final FollowsEventHandler handler;

    FriendTrendsLoadMoreListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    public void handleResponse(String response) {
        boolean z = false;
        // Hidden before parsing so the loading footer clears on every outcome, including a parse
        // exception.
        this.handler.fragment.followsView.hideFriendTrendsLoading();
        try {
            JSONObject responseObject = new JSONObject(response);
            // A non-200 status leaves the list and page counter untouched; a missing
            // responseHeader makes this line throw, which the catch below absorbs.
            if (responseObject.optJSONObject("responseHeader").optInt("status") == 200) {
                JSONObject jsonData = responseObject.optJSONObject("response");
                if (jsonData != null) {
                    // optInt yields 0 when "page" is absent.
                    this.handler.fragment.friendPageNumber = jsonData.optInt("page");
                    int pageSize = jsonData.optInt("pageSize");
                    JSONArray jsonPostArray = jsonData.optJSONArray("content");
                    for (int i = 0; i < jsonPostArray.length(); i++) {
                        Post post = Post.createFromJsonObject(jsonPostArray.optJSONObject(i));
                        this.handler.fragment.subscribePosts.add(post);
                    }
                    this.handler.fragment.subscribeAdapter.setData(this.handler.fragment.subscribePosts);
                    // A full page suggests more remain: with pageSize 20, 20 items enable loading
                    // more and 7 items disable it.
                    if (jsonPostArray.length() == pageSize) {
                        z = true;
                    }
                    this.handler.fragment.followsView.setPullDownFriendTrendsEnabled(z);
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
