/*
 * Applies the response to a next-page request by appending posts to the fragment's list. The
 * load-more indicator is stopped in both outcomes; on code 200 the parsed page is appended,
 * fragment.page is set from the response, and the load-more switch and total count are updated. On
 * a forbidden error the login screen is opened and the main screen is told to close.
 */
package com.telvolin.main.fragment;

import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.args.CloseMainScreenEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;

class LoadMoreResponseCallback implements ResponseCallback {

    final CarsFragmentSubscriber outer;

    LoadMoreResponseCallback(CarsFragmentSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onSuccess(final TelvolinHttpResponse response) {
        // Stopped before parsing, so the indicator ends even when parsing throws.
        outer.fragment.fragmentView.completeLoadMore();
        try {
            if (response.responseHeader.code == 200) {
                CarSourceListData data = ResponseJsonParser.parseCarSourceList(response.response);
                outer.fragment.page = data.page;
                int total = data.count;
                int pageSize = data.pageSize;
                int size = data.content.size();
                // More pages are assumed while a full page came back: pageSize 20 with 20 items
                // enables load-more, while 12 items disables it.
                boolean hasMore = size >= pageSize;
                outer.fragment.posts.addAll(data.content);
                Logger.logInfo("mCarsData.size():" + outer.fragment.posts.size());
                outer.fragment.adapter.setPosts(outer.fragment.posts);
                outer.fragment.fragmentView.setPullLoadEnable(hasMore);
                outer.fragment.fragmentView.setTotalCarCount(total);
            }
        } catch (Exception e) {
            ToastUtil.showShort("刷新失败,请重试！");
        }
    }

    @Override
    public void onError(HttpError error) {
        outer.fragment.fragmentView.completeLoadMore();
        ToastUtil.showShort(error.getMessage());
        // A forbidden error sends the user to login and posts CloseMainScreenEvent; any other
        // error only shows its message.
        if (error.isForbidden()) {
            Intent intent = new Intent(outer.fragment.getActivity(), LoginActivity.class);
            outer.fragment.startActivity(intent);
            BusHolder.mainBus.post(CloseMainScreenEvent.create());
        }
    }

}
