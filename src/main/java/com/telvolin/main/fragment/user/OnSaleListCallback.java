/*
 * Applies one on-sale page request's result to OnSaleFragment. Both outcomes first stop the
 * refresh or load-more indicator chosen by the refresh flag. Errors end in a toast, and a 200
 * response replaces or extends fragment.posts and sets whether load-more stays enabled.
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

class OnSaleListCallback implements ResponseCallback {
    final OnSaleFragment fragment;
    final boolean refresh;

    OnSaleListCallback(OnSaleFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(HttpError error) {

        if (refresh) {
            fragment.loadingAnimation.stop();
            fragment.loadingIcon.setVisibility(View.GONE);
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }

        // The session-expired toast skips the isResumed check and ends the method, so the retry
        // toast never follows it.
        if (error.isForbidden()) {
            ToastUtil.showShort("登录已经失效请重新登录！");
            return;
        }

        if (fragment.isResumed()) {
            CommonUtils.showToast(fragment.getActivity(), "加载失败，请重试！");
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse httpResponse) {

        if (refresh) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }

        if (httpResponse.responseHeader.code == 200) {

            CarSourceListData data = ResponseJsonParser.parseCarSourceList(httpResponse.response);

            fragment.page = data.page;
            int count = data.count;
            // The server-side total count goes out in the CarCountEvent, not the number of rows in
            // this page.
            BusHolder.mainBus.post(CarCountEvent.of(0, count));

            if (refresh) {
                fragment.posts.clear();
            }

            int pageSize = data.pageSize;
            int loadSize = data.content.size();

            fragment.posts.addAll(data.content);
            fragment.adapter.setPosts(fragment.posts);

            // The adapter is attached only on the first refresh that succeeds, along with hiding
            // the spinner and setting the empty view; afterwards setPosts alone updates the data.
            if (refresh && fragment.listView.getAdapter() == null) {
                fragment.loadingAnimation.stop();
                fragment.loadingIcon.setVisibility(View.GONE);
                fragment.listView.setEmptyView(fragment.rootView.findViewById(R.id.empty_view));
                fragment.listView.setAdapter(fragment.adapter);
            }

            // A short page ends paging: with pageSize 20, 20 rows leave load-more on and 12 rows
            // switch it off.
            fragment.listView.setPullLoadEnable(loadSize >= pageSize);
        }
    }
}
