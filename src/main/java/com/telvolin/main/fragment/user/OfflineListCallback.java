/*
 * Applies the result of one offline-list page request to the fragment. Both outcomes first stop
 * the refresh or load-more indicator, chosen by the refresh flag. Errors end in a toast, and a 200
 * response merges the parsed page into fragment.posts and decides whether more pages can be
 * pulled.
 */
package com.telvolin.main.fragment.user;

import android.view.View;

import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ToastUtil;
import com.telvolin.BusHolder;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;

class OfflineListCallback implements ResponseCallback {
    final OfflineFragment fragment;
    final boolean refresh;

    OfflineListCallback(OfflineFragment fragment, boolean refresh) {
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

        // A forbidden error shows the session toast even when the fragment is not resumed, and
        // returns before the retry toast.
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

        // Any other code leaves the list and page untouched; only the indicator has been stopped.
        if (httpResponse.responseHeader.code == 200) {

            CarSourceListData data = ResponseJsonParser.parseCarSourceList(httpResponse.response);

            fragment.page = data.page;
            int count = data.count;
            BusHolder.mainBus.post(CarCountEvent.of(2, count));

            if (refresh) {
                fragment.posts.clear();
            }

            int pageSize = data.pageSize;
            int loadSize = data.content.size();

            fragment.posts.addAll(data.content);
            fragment.adapter.setPosts(fragment.posts);

            // Only the first successful refresh, while the list has no adapter, hides the spinner,
            // sets the empty view and attaches the adapter; later loads just update the adapter's
            // data.
            if (refresh && fragment.listView.getAdapter() == null) {
                fragment.loadingAnimation.stop();
                fragment.loadingIcon.setVisibility(View.GONE);
                fragment.listView.setEmptyView(fragment.rootView.findViewById(R.id.empty_view));
                fragment.listView.setAdapter(fragment.adapter);
            }

            // A full page means more may follow: with pageSize 20, 20 rows keep load-more on and 7
            // rows turn it off.
            fragment.listView.setPullLoadEnable(loadSize >= pageSize);
        }
    }
}
