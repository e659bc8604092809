/*
 * Applies the response to a first-page request by replacing the fragment's post list. On code 200
 * it stores the page, swaps in the new list, attaches the adapter on first use, scrolls to the top
 * and sets load-more and the total count. With custom filters active it shows the subscribe header
 * and posts CheckSubscriptionEvent, which leads to SubscribeStatusCallback. Errors stop the
 * loading animations, show no toast and, when forbidden, send the user to login.
 */
package com.telvolin.main.fragment;

import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.args.CloseMainScreenEvent;
import com.telvolin.main.args.CheckSubscriptionEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;

class RefreshResponseCallback implements ResponseCallback {

    final CarsFragmentSubscriber outer;

    RefreshResponseCallback(CarsFragmentSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onSuccess(final TelvolinHttpResponse response) {
        outer.fragment.fragmentView.completeRefresh();
        try {
            if (response.responseHeader.code == 200) {
                CarSourceListData data = ResponseJsonParser.parseCarSourceList(response.response);
                outer.fragment.page = data.page;
                int total = data.count;
                int pageSize = data.pageSize;
                // The old list is emptied before fragment.posts is pointed at the parsed content
                // list, so the adapter is handed the new list object.
                outer.fragment.posts.clear();
                outer.fragment.posts = data.content;
                outer.fragment.adapter.setPosts(outer.fragment.posts);
                // The adapter is attached to the list view only the first time a refresh succeeds.
                if (outer.fragment.fragmentView.getCarsListAdapter() == null) {
                    outer.fragment.fragmentView.setCarsListAdapter(outer.fragment.adapter);
                }
                outer.fragment.fragmentView.setListViewCurrentSelection(0);
                // 无更多内容不显示底部加载图标
                outer.fragment.fragmentView.setPullLoadEnable(outer.fragment.posts.size() >= pageSize);
                outer.fragment.fragmentView.setTotalCarCount(total);
                // The subscribe header appears only when custom filters are active; the posted
                // event checks whether the current filters are already subscribed.
                if (outer.fragment.hasCustomFilters()) {
                    outer.fragment.fragmentView.showSubscribeHeader();
                    BusHolder.mainBus.post(CheckSubscriptionEvent.create());
                } else {
                    outer.fragment.fragmentView.hideSubscribeHeader();
                }
            }
        } catch (Exception e) {
            ToastUtil.showShort("刷新失败,请重试！");
        }
    }

    @Override
    public void onError(HttpError error) {
        //访问失败直接结束动画显示
        outer.fragment.fragmentView.hideLoading();
        // Unlike the load-more callback, no error toast is shown here.
        outer.fragment.fragmentView.completeRefresh();
        if (error.isForbidden()) {
            Intent intent = new Intent(outer.fragment.getActivity(), LoginActivity.class);
            outer.fragment.startActivity(intent);
            BusHolder.mainBus.post(CloseMainScreenEvent.create());
        }
    }
}
