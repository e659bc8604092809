/*
 * Handles the reply to one AuthingFragment.loadPosts request; refresh says whether it was a
 * pull-to-refresh or a load-more. Either way it first stops the matching list indicator. A 200
 * reply then updates page, posts, the adapter and load-more, and posts the total count on the bus.
 */
package com.telvolin.main.fragment.user;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;

class AuthingRequestCallback implements ResponseCallback {
	
	final AuthingFragment fragment;
	private final boolean refresh;
	
	AuthingRequestCallback(AuthingFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}
	
	@Override
	public void onError(final HttpError error) {
	    if (refresh) {
	    	fragment.loadingAnimation.stop();
	    	fragment.loadingIcon.setVisibility(View.GONE);
	    	fragment.listView.stopRefresh();
	    } else {
	    	fragment.listView.stopLoadMore();
	    }
	    // A forbidden error always shows a short toast, even when the fragment is not resumed.
	    if (error.isForbidden()) {
	    	ToastUtil.showShort("登录已经失效请重新登录！");
	    } else {
		    // Other errors show a toast only while the fragment is resumed, so a failed load in a
		    // hidden tab stays silent.
		    if (fragment.isResumed()) {
		    	CommonUtils.showToast(fragment.getActivity(), "加载失败，请重试！");
		    }
	    }
	}
	
	@Override
	public void onSuccess(final TelvolinHttpResponse response) {
	    if (refresh) {
	    	fragment.listView.stopRefresh();
	    } else {
	    	fragment.listView.stopLoadMore();
	    }
	    // Any other code only stops the indicator. Posts, page and the loading icon stay as they
	    // were, so reload can still act.
	    if (response.responseHeader.code == 200) {
	    	CarSourceListData data = ResponseJsonParser.parseCarSourceList(response.response);
	    	fragment.page = data.page;
	    	final int totalCount = data.count;
	    	BusHolder.mainBus.post(CarCountEvent.of(1, totalCount));
	        if (refresh) {
	        	fragment.posts.clear();
	        }
	        int pageSize = data.pageSize;
	        int size = data.content.size();
	        fragment.posts.addAll(data.content);
	        fragment.adapter.setPosts(fragment.posts);
	        // The adapter is attached only on the first successful refresh, which also swaps the
	        // loading icon for the empty view.
	        if (refresh && fragment.listView.getAdapter() == null) {
	        	fragment.loadingAnimation.stop();
	        	fragment.loadingIcon.setVisibility(View.GONE);
	        	fragment.listView.setEmptyView(fragment.rootView.findViewById(R.id.empty_view));
	        	fragment.listView.setAdapter(fragment.adapter);
	        }
	        // A full page means more may follow. With pageSize 20, 20 items enable load-more and 7
	        // disable it.
	        fragment.listView.setPullLoadEnable(size >= pageSize);
	    }
	}
}
