/*
 * Handles a load-more reply for the replied-posts group of the expandable list. It parses the
 * page, appends only the items not already shown, and updates mRepliedPage and mErrorCount on the
 * fragment. ReplayListRefreshHandler also writes these two fields, so together they carry the
 * paging state between requests. Errors stop the load-more indicator and either open login or show
 * a failure toast.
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

final class ReplayListLoadMoreHandler implements ResponseCallback {

    private final BBSDataLoader fragment;
    private final ArrayList list;
    private final BBSGroupExpandableAdapter adapter;

    ReplayListLoadMoreHandler(BBSDataLoader fragment, ArrayList list, BBSGroupExpandableAdapter adapter) {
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
                object = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                CommonUtils.showToast(fragment.mActivity, "加载失败！");
                return;
            }

            // The page comes from the reply and is advanced only after a full page, so a partial
            // page keeps the same page number.
            fragment.mRepliedPage = object.optInt("page");
            int pageSize = object.optInt("pageSize");
            Logger.logInfo("replayed count" + object.optInt("count"));
            fragment.mExpandableListView.setVisibility(View.VISIBLE);
            fragment.mLoadingLayout.setVisibility(View.GONE);
            JSONArray array = object.optJSONArray("content");
            int length = array.length();
            Logger.logInfo("replayed length" + length);
            // With pageSize 10, a reply of 10 items moves page 3 to 4; 6 items keep it at 3.
            if (length >= pageSize) {
                fragment.mRepliedPage++;
                Logger.logInfo("replayed do ++" + fragment.mRepliedPage);
            }
            // items of a partial page that are already shown are skipped
            for (int i = fragment.mErrorCount; i < length; i++) {
                // The loop starts at mErrorCount, so the first items of a page that was already
                // partly shown are not added twice.
                JSONObject bbsObject = array.optJSONObject(i);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(bbsObject);
                list.add(bbsItem);
            }
            Logger.logInfo("replay data size:" + list.size());

            // Example: the last reply had 3 items, so the count was 3. This reply has 8, items 3
            // to 7 are added and the count becomes 8. A reply of exactly 10 resets it to 0.
            fragment.mErrorCount = length == 10 ? 0 : length;
            adapter.notifyDataSetChanged();
            // Load-more stays on only after a full page.
            fragment.mExpandableListView.setPullLoadEnable(length >= pageSize);
        }
    }
}
