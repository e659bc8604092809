/*
 * Handles a load-more reply for the published-posts group of the expandable list. It parses the
 * page, appends only the items that are not already shown, and updates mPublishedPage and
 * mRefreshCount on the fragment. PublishListRefreshHandler also writes these two fields, so
 * together they carry the paging state from one request to the next. Errors stop the load-more
 * indicator and either open login or show a failure toast.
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

final class PublishListLoadMoreHandler implements ResponseCallback {

    private final BBSDataLoader fragment;
    private final ArrayList list;
    private final BBSGroupExpandableAdapter adapter;

    PublishListLoadMoreHandler(BBSDataLoader fragment, ArrayList list, BBSGroupExpandableAdapter adapter) {
        this.fragment = fragment;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpError error) {
        fragment.mExpandableListView.stopLoadMore();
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
        fragment.mExpandableListView.stopLoadMore();
        int status = response.responseHeader.code;
        if (status == 200) {

            JSONObject object = null;

            try {
                // A parse failure shows a toast and returns, leaving the page number and skip
                // count as they were.
                object = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                CommonUtils.showToast(fragment.mActivity, "加载失败！");
                return;
            }

            // The page number is taken from the reply and advanced by one only after a full page,
            // so after a partial page it stays on that page.
            fragment.mPublishedPage = object.optInt("page");
            int pageSize = object.optInt("pageSize");
            Logger.logInfo("published count" + object.optInt("count"));
            fragment.mExpandableListView.setVisibility(View.VISIBLE);
            fragment.mLoadingLayout.setVisibility(View.GONE);
            JSONArray array = object.optJSONArray("content");

            int length = array.length();
            Logger.logInfo("published length" + length);
            // With pageSize 10, a reply of 10 or more items advances the page; fewer keeps it.
            if (length >= pageSize) {
                fragment.mPublishedPage++;
                Logger.logInfo("published do ++" + fragment.mPublishedPage);
            }
            // items of a partial page that are already shown are skipped
            for (int i = fragment.mRefreshCount; i < length; i++) {
                // The loop starts at mRefreshCount rather than 0; if that count is at or above
                // length, nothing is added.
                JSONObject bbsObject = array.optJSONObject(i);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(bbsObject);
                list.add(bbsItem);
            }
            Logger.logInfo("publish data size:" + list.size());

            // Example: a refresh got 4 items, so the counter is 4. A load-more then gets 7, items
            // 4 to 6 are added and the counter becomes 7. A reply of exactly 10 resets it to 0.
            fragment.mRefreshCount = length == 10 ? 0 : length;
            adapter.notifyDataSetChanged();
            // Load-more stays on only after a full page.
            fragment.mExpandableListView.setPullLoadEnable(length >= pageSize);
        }
    }
}
