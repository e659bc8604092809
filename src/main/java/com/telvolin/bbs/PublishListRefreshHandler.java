/*
 * Handles a pull-to-refresh reply for the published-posts group of the expandable list. On 200 it
 * empties the shared list, rebuilds it from the reply's "content" and gives the server's total
 * count to the adapter for group 0. It records the page and partial-page size on the fragment for
 * PublishListLoadMoreHandler to use. It binds the adapter on first use and expands group 0. Errors
 * clear the loading state and either open login or show a failure toast.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;

import com.telvolin.Logger;
import com.telvolin.bbs.adapter.BBSGroupExpandableAdapter;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.CommonUtils;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PublishListRefreshHandler implements ResponseCallback {

    private final BBSDataLoader fragment;
    private final ArrayList list;
    private final BBSGroupExpandableAdapter adapter;

    PublishListRefreshHandler(BBSDataLoader fragment, ArrayList list, BBSGroupExpandableAdapter adapter) {
        this.fragment = fragment;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpError error) {
        fragment.stopLoading();
        fragment.mExpandableListView.stopRefresh();
        if (error.isForbidden()) {
            CommonUtils.showToast(fragment.mActivity, "账号过期，请重新登录！");
            fragment.isLoggedIn = false;
            fragment.mFragment.startActivity(new Intent(fragment.mFragment.getActivity(), LoginActivity.class));
        } else {

            CommonUtils.showToast(fragment.mActivity, "加载失败！");
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        // The loading and refresh indicators stop before the status check, so they end on any
        // reply, including a non-200 one.
        fragment.stopLoading();
        fragment.mExpandableListView.stopRefresh();
        int status = response.responseHeader.code;
        if (status == 200) {
            JSONObject object = null;

            try {
                object = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                CommonUtils.showToast(fragment.mActivity, "加载失败！");
                return;
            }
            if (list != null) {
                // The list is emptied because a refresh replaces all earlier pages instead of
                // adding to them.
                list.clear();
                fragment.mPublishedPage = 1;
            }
            fragment.mPublishedPage = object.optInt("page");
            int pageSize = object.optInt("pageSize");
            int count = object.optInt("count");
            // setCount receives the server's total, not the number of loaded items, with 0 as the
            // same group index that expandGroup opens below.
            adapter.setCount(count, 0);
            fragment.mExpandableListView.setVisibility(View.VISIBLE);
            fragment.mLoadingLayout.setVisibility(View.GONE);
            Logger.logInfo("Publish count:" + count);
            JSONArray array = object.optJSONArray("content");
            int length = array.length();
            Logger.logInfo("publish length:" + length);
            // A full page advances the page number: page 1 with 10 items at pageSize 10 leaves it
            // at 2.
            if (length >= pageSize) {
                fragment.mPublishedPage++;
                Logger.logInfo("publish do ++" + fragment.mPublishedPage);
            }
            for (int i = 0; i < length; i++) {
                JSONObject bbsObject = array.optJSONObject(i);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(bbsObject);
                list.add(bbsItem);
            }

            // size of a partial page, skipped by the next load-more
            fragment.mRefreshCount = length == 10 ? 0 : length;
            // The adapter is bound only when none is set, so later refreshes reuse it and only
            // notify it.
            if (fragment.mExpandableListView.getAdapter() == null) {
                fragment.bindAdapter(fragment.mExpandableListView, adapter);
            }
            fragment.mExpandableListView.expandGroup(0);
            adapter.notifyDataSetChanged();
            // After a partial page load-more is off, and mRefreshCount holds that page's size for
            // the next load.
            fragment.mExpandableListView.setPullLoadEnable(length >= pageSize);
        }
    }
}
