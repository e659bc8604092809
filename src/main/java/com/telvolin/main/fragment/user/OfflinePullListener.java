package com.telvolin.main.fragment.user;

import com.telvolin.common.widget.RefreshListener;

class OfflinePullListener implements RefreshListener {
	final OfflineFragment fragment;
	OfflinePullListener(OfflineFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPullRefresh() {
	    // Pull-to-refresh starts again from page 1.
	    fragment.page = 1;
	    fragment.loadPosts(true);
	}
	@Override
	public void onLoadMore() {
	    // Load-more asks for the next page. page goes back once the request is built, and only a
	    // reply sets it to the server's page, so a failed load-more asks for the same page again.
	    fragment.page++;
	    fragment.loadPosts(false);
	    fragment.page--;
	}
}
