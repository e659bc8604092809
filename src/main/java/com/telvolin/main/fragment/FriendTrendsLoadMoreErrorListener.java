/*
 * Handles a failed friend-trends load-more: hides the loading footer and, only while the fragment
 * is not hidden, shows a "load failed" toast.
 */
package com.telvolin.main.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class FriendTrendsLoadMoreErrorListener implements ErrorListener {
    final FollowsEventHandler handler;

    FriendTrendsLoadMoreErrorListener(FollowsEventHandler followsEventHandler) {
        this.handler = followsEventHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs first so the footer clears whether or not a toast follows.
        this.handler.fragment.followsView.hideFriendTrendsLoading();
        if (!this.handler.fragment.isHidden()) {
            CommonUtils.showToast(this.handler.fragment.getActivity(), "加载失败！");
        }
    }
}
