/*
 * Handles one page of the car-source list request, either a pull-to-refresh or a load-more, as set
 * by isRefresh at construction. Both outcomes first stop the matching spinner on the pull-refresh
 * list. A 200 response is parsed, its total count is posted on the main bus, and the page is added
 * to the activity's posts. Loading more stays enabled only while pages come back full. A forbidden
 * error shows a re-login toast.
 */
package com.telvolin.chat.chatui.activity;

import com.telvolin.BusHolder;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.args.CarCountEvent;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.http.response.model.CarSourceListData;
import com.telvolin.main.json.ResponseJsonParser;

import org.apache.http.HttpStatus;

class CarSourceLoadCallback implements ResponseCallback {
    final CarSourceOnsaleActivity activity;
    final boolean isRefresh;

    CarSourceLoadCallback(CarSourceOnsaleActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onError(HttpError error) {
        if (isRefresh) {
            activity.pullRefreshListView.stopRefresh();
        } else {
            activity.pullRefreshListView.stopLoadMore();
        }
        if (error.isForbidden()) {
            ToastUtil.showShort("登录已经失效请重新登录！");
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        if (isRefresh) {
            activity.pullRefreshListView.stopRefresh();
        } else {
            activity.pullRefreshListView.stopLoadMore();
        }
        if (response.responseHeader.code == HttpStatus.SC_OK) {
            CarSourceListData carSouceData = ResponseJsonParser
                    .parseCarSourceList(response.response);
            int totalCount = carSouceData.count;
            BusHolder.mainBus.post(CarCountEvent.of(0, totalCount));
            if (isRefresh) {
                // Only a refresh clears the list, so a load-more appends after the posts already
                // shown.
                activity.posts.clear();
            }
            int pageSize = carSouceData.pageSize;
            int contentSize = carSouceData.content.size();
            activity.posts.addAll(carSouceData.content);
            activity.adapter.setData(activity.posts);

            // The adapter is attached on the first successful refresh; after that, pages only
            // update its data.
            if (isRefresh && activity.pullRefreshListView.getAdapter() == null) {
                activity.pullRefreshListView.setAdapter(activity.adapter);
            }
            // A short page ends paging: with pageSize 20, a page of 20 keeps load-more on, while a
            // page of 7 turns it off.
            activity.pullRefreshListView
                    .setPullLoadEnable(contentSize >= pageSize);
        }
    }
}
