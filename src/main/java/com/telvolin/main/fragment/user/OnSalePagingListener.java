package com.telvolin.main.fragment.user;

import com.telvolin.common.widget.RefreshListener;

class OnSalePagingListener implements RefreshListener {
    final OnSaleFragment fragment;

    OnSalePagingListener(OnSaleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullRefresh() {
        // Pull-to-refresh always restarts at page 1.
        fragment.page = 1;
        fragment.loadPosts(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced only while the request is built. The callback then overwrites it
        // with the server's page, so a failed load-more asks for the same page again.
        fragment.page += 1;
        fragment.loadPosts(false);
        fragment.page -= 1;
    }
}
