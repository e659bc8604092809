/*
 * Handles the first page of the subscription list: it records the page number, works out how many
 * subscription and friend-trends items are new since the stored totals, posts the totals on the
 * main bus, and replaces the fragment's friendPosts list with the parsed posts. New counts are
 * written to PrefStore, while the stored last totals are written only when both are still zero.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response;
import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.telvolin.main.model.Post;

import org.json.JSONArray;
import org.json.JSONObject;

class SubscribeCarsFirstPageListener implements Response.Listener<String> {
    /**
     * Friend-trends total supplied by the caller; it is compared with the stored friend total and
     * sent in the tab-count event.
     */
    final int friendCount;
    final FollowsFragment fragment;


    SubscribeCarsFirstPageListener(FollowsFragment followsFragment, int friendCount) {
        this.fragment = followsFragment;
        this.friendCount = friendCount;
    }

    /**
     * The refresh indicator stops before parsing, so it stops on every outcome. Any exception is
     * only printed, and the list is left as it was.
     */
    public void handleResponse(String response) {
        this.fragment.followsView.stopSubscribeCarsRefresh();
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.optJSONObject("responseHeader").optInt("status") == 200) {
                JSONObject jsonData = responseObject.optJSONObject("response");
                if (jsonData != null) {
                    this.fragment.pageNumber = jsonData.optInt("page");
                    int pageSize = jsonData.optInt("pageSize");
                    // 获得服务器上当前订阅的总数
                    int all_scount = jsonData.optInt("count");
                    // 获得本地上一次订阅的总数
                    int lasc = PrefStore.getLastSubscribeCount();
                    // 获得本地上一次朋友圈动态的总数
                    int lafc = PrefStore.getLastFriendTrendsCount();
                    // Both stored totals at 0 means no baseline yet, so the current totals become
                    // the baseline and both new counts are 0. If just one is 0 the else branch
                    // runs, e.g. lasc 0 and all_scount 5 give newsc 5.
                    if (lasc == 0 && lafc == 0) {
                        Logger.logInfo("last all count == 0");
                        // 保存服务器上订阅的总数
                        PrefStore.setLastSubscribeCount(all_scount);
                        // Both values logged are all_scount, since the stored count was just set
                        // to it.
                        Logger.logInfo("nsc::" + all_scount + "---------lasc::" + all_scount);
                        PrefStore.setNewSubscribeCount(0);

                        // 保存服务器上朋友圈动态的总数
                        PrefStore.setLastFriendTrendsCount(this.friendCount);
                        Logger.logInfo("nfc::" + this.friendCount + "---------lafc::" + this.friendCount);
                        PrefStore.setNewFriendTrendsCount(0);
                    } else {
                        Logger.logInfo("nsc::" + all_scount + "---------lasc::" + lasc);
                        Logger.logInfo("nfc::" + this.friendCount + "---------lafc::" + lafc);
                        // Differences are clamped at 0: lasc 30 and all_scount 34 give 4 new,
                        // while all_scount 25 gives -5, stored as 0. The last totals are not
                        // updated here.
                        int newsc = all_scount - lasc;
                        int newfc = this.friendCount - lafc;
                        PrefStore.setNewSubscribeCount(newsc <= 0 ? 0 : newsc);
                        PrefStore.setNewFriendTrendsCount(newfc <= 0 ? 0 : newfc);
                    }

                    // The event's friendTrendsCount carries friendCount, and subscribeCarsCount
                    // carries the subscription total.
                    RefreshTabsCountEvent countsEvent = RefreshTabsCountEvent.create();
                    countsEvent.setFriendTrendsCount(this.friendCount);
                    countsEvent.setSubscribeCarsCount(all_scount);
                    // Posted before the post list is parsed, so tab counts update even if parsing
                    // the content fails.
                    BusHolder.mainBus.post(countsEvent);
                    JSONArray jsonPostArray = jsonData.optJSONArray("content");
                    int arrayLength = jsonPostArray.length();
                    // Cleared before parsing, so an exception partway leaves only the posts parsed
                    // so far.
                    this.fragment.friendPosts.clear();
                    for (int i = 0; i < arrayLength; i++) {
                        Post post = Post.createFromJsonObject(jsonPostArray.optJSONObject(i));
                        this.fragment.friendPosts.add(post);
                    }
                    this.fragment.friendAdapter.setData(this.fragment.friendPosts);
                    // The adapter is attached only on the first successful load.
                    if (this.fragment.followsView.getSubscribeCarsListAdapter() == null) {
                        this.fragment.followsView.setSubscribeCarsListAdapter(this.fragment.friendAdapter);
                    }
                    boolean z ;
                    // A full page enables loading more, e.g. pageSize 20 with 20 items keeps it
                    // on.
                    if (jsonPostArray.length() == pageSize) {
                        z = true;
                    } else {
                        z = false;
                    }
                    this.fragment.followsView.setPullDownSubscripteRulesEnabled(z);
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
