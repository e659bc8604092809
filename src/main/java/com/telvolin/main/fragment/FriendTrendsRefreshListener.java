/*
 * Replaces the friend-trends list with the first page from the server, attaches the adapter on
 * first use, then asks the fragment to refresh subscription rules with the friend total. Nothing
 * past the refresh-stop runs unless the status is 200 and "response" is an object.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class FriendTrendsRefreshListener implements Response.Listener<String> {
    final FollowsEventHandler handler;

    FriendTrendsRefreshListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    public void handleResponse(String response) {
        this.handler.fragment.followsView.stopFriendTrendsRefresh();
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.optJSONObject("responseHeader").optInt("status") == 200) {
                JSONObject jsonData = responseObject.optJSONObject("response");
                if (jsonData != null) {
                    // Server-side total of friend-trends items, forwarded to refreshSubscribeRules
                    // at the end.
                    int all_fcount = jsonData.optInt("count");
                    int pageSize = jsonData.optInt("pageSize");
                    JSONArray jsonPostArray = jsonData.optJSONArray("content");
                    int i;
                    // Posts are parsed into a local list first, so if parsing throws partway the
                    // fragment's existing list is kept.
                    List<Post> posts = new ArrayList<Post>();
                    for (i = 0; i < jsonPostArray.length(); i++) {
                        Post post = Post.createFromJsonObject(jsonPostArray.optJSONObject(i));
                        posts.add(post);
                    }
                    this.handler.fragment.subscribePosts.clear();
                    this.handler.fragment.subscribePosts.addAll(posts);
                    this.handler.fragment.friendPageNumber = jsonData.optInt("page");
                    this.handler.fragment.subscribeAdapter.setData(this.handler.fragment.subscribePosts);
                    // The adapter is attached once; later refreshes only call setData.
                    if (this.handler.fragment.followsView.getFriendTrendsListAdapter() == null) {
                        this.handler.fragment.followsView.setFriendTrendsListAdapter(this.handler.fragment.subscribeAdapter);
                    }
                    boolean z ;
                    // A full page enables loading more, e.g. pageSize 20 with 12 items disables
                    // it.
                    if (jsonPostArray.length() == pageSize) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.handler.fragment.followsView.setPullDownFriendTrendsEnabled(z);
                    // Runs last, after a successful parse, so the subscription step only follows a
                    // successful friend refresh.
                    this.handler.fragment.refreshSubscribeRules(all_fcount);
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
