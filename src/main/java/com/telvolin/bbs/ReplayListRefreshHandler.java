/*
 * Handles a pull-to-refresh reply for the replied-posts group of the expandable list. On 200 it
 * empties the shared list, rebuilds it from the reply's "content" and gives the server's total
 * count to the adapter for group 1. It records the page and partial-page size on the fragment for
 * ReplayListLoadMoreHandler to use. It binds the adapter if none is set and expands group 1.
 * Errors stop the loading state and either open login or show a failure toast.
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

final class ReplayListRefreshHandler implements ResponseCallback {

    private final BBSDataLoader fragment;
    private final ArrayList list;
    private final BBSGroupExpandableAdapter adapter;

    ReplayListRefreshHandler(BBSDataLoader fragment, ArrayList list, BBSGroupExpandableAdapter adapter) {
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
        // reply.
        fragment.stopLoading();
        Logger.logInfo("expandListView:" + fragment.mExpandableListView);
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
                // A refresh replaces every earlier page, so the list is emptied before the new
                // items are added.
                list.clear();
                Logger.logInfo("replay do clear");
                fragment.mRepliedPage = 1;
            }

            fragment.mRepliedPage = object.optInt("page");
            int pageSize = object.optInt("pageSize");
            int count = object.optInt("count");
            // Group index 1 here matches expandGroup(1) below; the count is the server's total,
            // not the items loaded.
            adapter.setCount(count, 1);
            fragment.mExpandableListView.setVisibility(View.VISIBLE);
            fragment.mLoadingLayout.setVisibility(View.GONE);
            Logger.logInfo("replay count:" + count);

            JSONArray array = object.optJSONArray("content");
            int length = array.length();
            Logger.logInfo("replay length:" + length);
            // A full page moves the page number on: page 2 with 10 items at pageSize 10 becomes 3.
            if (length >= pageSize) {
                fragment.mRepliedPage++;
                Logger.logInfo("replay do ++" + fragment.mRepliedPage);
            }
            for (int i = 0; i < length; i++) {
                JSONObject bbsObject = array.optJSONObject(i);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(bbsObject);
                list.add(bbsItem);
            }
            // size of a partial page, skipped by the next load-more
            fragment.mErrorCount = length == 10 ? 0 : length;

            // The adapter is bound only once; later refreshes reuse it and call
            // notifyDataSetChanged.
            if (fragment.mExpandableListView.getAdapter() == null) {
                fragment.bindAdapter(fragment.mExpandableListView, adapter);
            }
            fragment.mExpandableListView.expandGroup(1);
            adapter.notifyDataSetChanged();
            // A partial page turns load-more off, with mErrorCount holding its size.
            fragment.mExpandableListView.setPullLoadEnable(length >= pageSize);
        }
    }
}
