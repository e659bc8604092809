/*
 * Receives bus events from the follows screen and turns them into UI actions or network calls on
 * the shared FollowsFragment. Otto calls each @Subscribe method when a matching event is posted to
 * a bus this object is registered on. The friend-trends and subscription paging handlers advance
 * the fragment's page counters, build a GET URL with phone, token and page number, and queue it on
 * the fragment's request queue under FollowsFragment.requestTag. The response and error listeners
 * they create then update the fragment's lists, adapters and view through this handler's fragment
 * field.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.telvolin.ApiUrls;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.activity.FollowsSettingsActivity;
import com.telvolin.main.activity.SubscribeFilterActivity;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.OpenFollowsSettingsEvent;
import com.telvolin.main.args.SwitchFollowsTabEvent;
import com.telvolin.main.args.LoadMoreFriendTrendsEvent;
import com.telvolin.main.args.LoadMoreSubscribeRulesEvent;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.RefreshSubscribeRulesEvent;
import com.telvolin.main.args.ShowShareAppDialogEvent;
import com.telvolin.main.args.OpenSubscribeFilterEvent;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

class FollowsEventHandler {
    /**
     * Shared with every listener built here; they reach the fragment's view, lists and counters
     * through this field.
     */
    final FollowsFragment fragment;

    FollowsEventHandler(FollowsFragment followsFragment) {
        this.fragment = followsFragment;
    }

    /**
     * Builds a share dialog from the dialog_wx_share layout; its two buttons get listeners that
     * dismiss the dialog before sharing.
     */
    @Subscribe
    public void showShareDialog(ShowShareAppDialogEvent event) {
        AlertDialog mShareDialog = new Builder(this.fragment.getActivity()).create();
        View shareDialogContent = View.inflate(this.fragment.getActivity(), R.layout.dialog_wx_share, null);
        ((TextView) shareDialogContent.findViewById(R.id.title)).setText("分享示例应用到");
        // show() runs before the window content is replaced because AlertDialog installs its own
        // content when first shown; content set earlier would be overwritten.
        mShareDialog.show();
        mShareDialog.getWindow().setContentView(shareDialogContent);
        shareDialogContent.findViewById(R.id.wx_friend).setOnClickListener(new ShareDialogFirstButtonListener(this, mShareDialog));
        shareDialogContent.findViewById(R.id.wx_circle_friends).setOnClickListener(new ShareDialogSecondButtonListener(this, mShareDialog));
    }

    @Subscribe
    public void refreshFriendTrendsList(RefreshFollowsEvent event) {
        Logger.logInfo("1----------FollowsFragment------refreshFriendTrendsList");
        // A refresh always restarts from page 1; the success listener then overwrites the counter
        // with the server's "page" value.
        this.fragment.friendPageNumber = 1;
        Map<String, String> params = new HashMap();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("pn", String.valueOf(this.fragment.friendPageNumber));
        // Parameters go in the query string since this is a GET, e.g. pn=1 plus the encoded phone
        // and token appended after "?".
        StringRequest friendTrendsRefreshRequest = new StringRequest(Method.GET, ApiUrls.buildApiUrl
                ("/api/friendShip/getFriendCarSourceList") + "?" + CommonUtils.encodeQueryString(params, "UTF-8"), new FriendTrendsRefreshListener
                (this), new FriendTrendsRefreshErrorListener(this));
        // The shared tag lets the fragment's queue cancel all follows requests together through
        // cancelAll.
        friendTrendsRefreshRequest.setTag(FollowsFragment.requestTag);
        this.fragment.requestQueue.add(friendTrendsRefreshRequest);
    }

    @Subscribe
    public void onRefreshEvent(RefreshSubscribeRulesEvent event) {
        this.fragment.requestFollowList();
    }

    @Subscribe
    public void onTabChanged(SwitchFollowsTabEvent event) {
        this.fragment.followsView.setCurrentTab(event.getTab());
        // Only these two tabs record an analytics event; any other tab value just switches the
        // view.
        if (event.getTab() == FollowsTab.FRIEND_TRENDS) {
            AnalyticsHelper.onEvent(this.fragment.getActivity(), "haoYouDongTaiShow");
        } else if (event.getTab() == FollowsTab.SUBSCRIBE_CARS) {
            AnalyticsHelper.onEvent(this.fragment.getActivity(), "dingYueCheXingShow");
        }
    }

    @Subscribe
    public void onSettingsEvent(OpenFollowsSettingsEvent event) {
        Intent followSettingsIntent = new Intent(this.fragment.getActivity(), FollowsSettingsActivity.class);
        this.fragment.startActivity(followSettingsIntent);
    }

    @Subscribe
    public void onFilterEvent(OpenSubscribeFilterEvent event) {
        Intent subscribeFilterIntent = new Intent(this.fragment.getActivity(), SubscribeFilterActivity.class);
        // Request code 1 identifies this launch when the result returns to the fragment's
        // onActivityResult.
        this.fragment.startActivityForResult(subscribeFilterIntent, 1);
    }

    @Subscribe
    public void loadMoreFriendTrendsList(LoadMoreFriendTrendsEvent event) {
        Logger.logInfo("-----------------------FollowsFragment------loadMoreFriendTrendsList");
        // The counter is bumped before the request, so after a refresh to page 1 this asks for
        // pn=2; the load-more listener then resets it from the response's "page".
        this.fragment.friendPageNumber = this.fragment.friendPageNumber + 1;
        Map<String, String> params = new HashMap();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("pn", String.valueOf(this.fragment.friendPageNumber));
        StringRequest loadMoreFriendTrendsRequest = new StringRequest(Method.GET, ApiUrls.buildApiUrl("/api/friendShip/getFriendCarSourceList") + "?" +
                CommonUtils.encodeQueryString(params, "UTF-8"), new FriendTrendsLoadMoreListener(this), new FriendTrendsLoadMoreErrorListener(this));
        loadMoreFriendTrendsRequest.setTag(FollowsFragment.requestTag);
        this.fragment.requestQueue.add(loadMoreFriendTrendsRequest);
    }

    @Subscribe
    public void loadMoreSubscribeRules(LoadMoreSubscribeRulesEvent event) {
        Logger.logInfo("-----------------------FollowsFragment------LoadMoreSubscripeRulesEvent");
        // Same paging scheme as friend trends, but on the fragment's separate pageNumber counter
        // and the subscription search endpoint.
        this.fragment.pageNumber = this.fragment.pageNumber + 1;
        Map<String, String> params = new HashMap();
        params.put("telephone", PrefStore.getPhoneNumber());
        params.put("token", PrefStore.getLoginToken());
        params.put("pn", String.valueOf(this.fragment.pageNumber));
        StringRequest loadMoreSubscribeRequest = new StringRequest(Method.GET, ApiUrls.buildApiUrl("/api/subscription/getSearchList") + "?" +
                CommonUtils.encodeQueryString(params, "UTF-8"), new SubscribeRulesLoadMoreListener(this), new SubscribeRulesLoadMoreErrorListener(this));
        loadMoreSubscribeRequest.setTag(FollowsFragment.requestTag);
        this.fragment.requestQueue.add(loadMoreSubscribeRequest);
    }
}
