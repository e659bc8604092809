/*
 * Handles a failed friend-trends refresh by stopping both tabs' refresh indicators, then choosing
 * between a plain failure toast and a redirect to login.
 */
package com.telvolin.main.fragment;

import android.content.Intent;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

class FriendTrendsRefreshErrorListener implements ErrorListener {
    final FollowsEventHandler handler;

    FriendTrendsRefreshErrorListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.handler.fragment.followsView.stopSubscribeCarsRefresh();
        this.handler.fragment.followsView.stopFriendTrendsRefresh();
        // Only an HTTP 403 counts as an expired login; a null error or one without a network
        // response takes the toast path, which shows "refresh failed" only on the friend-trends
        // tab while resumed.
        if (error == null || error.networkResponse == null || error.networkResponse.statusCode != 403) {
            if (this.handler.fragment.followsView.getCurrentTab() == FollowsTab.FRIEND_TRENDS && this.handler.fragment.isResumed()) {
                CommonUtils.showToast(this.handler.fragment.getActivity(), "刷新失败！");
            }
            return;
        }

        // LoginActivity starts even when not resumed; only the toast depends on isResumed.
        this.handler.fragment.startActivity(new Intent(this.handler.fragment.getActivity(), LoginActivity.class));
        if (this.handler.fragment.isResumed()) {
            CommonUtils.showToast(this.handler.fragment.getActivity(), "账号过期，请重新登录！");
        }
    }
}
