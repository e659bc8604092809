/*
 * Handles a failed subscription load-more by stopping the load-more indicator and, when the
 * subscribe-cars tab is current, showing "load failed".
 */
package com.telvolin.main.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

class SubscribeRulesLoadMoreErrorListener implements ErrorListener {
    final FollowsEventHandler handler;

    SubscribeRulesLoadMoreErrorListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.handler.fragment.followsView.stopSubscribeCarsLoadMore();
        // Unlike SubscribeCarsErrorListener, this checks only the tab, not isResumed.
        if (this.handler.fragment.followsView.getCurrentTab() == FollowsTab.SUBSCRIBE_CARS) {
            CommonUtils.showToast(this.handler.fragment.getActivity(), "加载失败！");
        }
    }
}
