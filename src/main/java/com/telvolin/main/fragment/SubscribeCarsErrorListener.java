/*
 * Handles a failed subscription-list request by stopping both the pull-to-refresh and the loading
 * indicator of the subscribe-cars tab.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

class SubscribeCarsErrorListener implements ErrorListener {
    final FollowsFragment fragment;

    SubscribeCarsErrorListener(FollowsFragment followsFragment) {
        this.fragment = followsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.followsView.stopSubscribeCarsRefresh();
        this.fragment.followsView.hideSubscribeCarsLoading();
        // The "failed to get subscription list" toast shows only when that tab is current and the
        // fragment is resumed, so failures in the background stay silent.
        if (this.fragment.followsView.getCurrentTab() == FollowsTab.SUBSCRIBE_CARS && this.fragment.isResumed()) {
            CommonUtils.showToast(this.fragment.getActivity(), "获取订阅列表失败！");
        }
    }
}
