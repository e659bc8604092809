/*
 * Handles the response to a BBS list refresh request on behalf of a BBSDataLoader, sharing that
 * loader's item list and adapter. Either way it first ends the loader's loading state and the
 * list's pull-to-refresh. On error, a forbidden response clears the loader's login flag and opens
 * LoginActivity; any other error shows a failure toast. On a 200 response it parses the JSON body
 * and stores the page number. Based on "count", it either shows the empty layout or replaces the
 * shared list with the parsed "content" items and binds them.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;

import com.telvolin.Logger;
import com.telvolin.bbs.adapter.BbsSummaryAdapter;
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

class BBSLoadRefreshCallback implements ResponseCallback {

    /**
     * The loader whose views, page number and login flag this callback updates directly.
     */
    final BBSDataLoader fragment;
    /**
     * The same list the adapter displays, so refilling it here is what the adapter shows after
     * setData.
     */
    final ArrayList items;
    final BbsSummaryAdapter adapter;

    BBSLoadRefreshCallback(BBSDataLoader fragment, ArrayList items, BbsSummaryAdapter adapter) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpError error) {
        // Both indicators are stopped before branching, so no error path leaves the list stuck in
        // its refreshing state.
        fragment.stopLoading();
        fragment.mListView.stopRefresh();
        if(error.isForbidden()) {
            CommonUtils.showToast(fragment.mActivity, "账号过期，请重新登录！");
            fragment.isLoggedIn = false;
            fragment.mFragment.startActivity(new Intent(fragment.mFragment.getActivity(), LoginActivity.class));
        }else{
            CommonUtils.showToast(fragment.mActivity, "加载失败！");
        }    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        Logger.logInfo("on load refresh on response");
        fragment.mListView.stopRefresh();
        fragment.stopLoading();
        // Other status codes do nothing further; the indicators were already stopped above.
        if(response.responseHeader.code == 200){
            Logger.logInfo("on load refresh success");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparseable body returns early, leaving the previously shown items and
                // visibility untouched.
                return;
            }
            // optInt yields 0 when "page" is absent.
            fragment.mRecommendPage = jsonObject.optInt("page");
            int pageSize = jsonObject.optInt("pageSize");
            JSONArray jsonArray = jsonObject.optJSONArray("content");
            int count = jsonObject.optInt("count");
            // The decision uses the reported "count", not the array length; zero or a negative
            // value shows mLoadingLayout in place of the list.
            if(count <= 0){
                fragment.mLoadingLayout.setVisibility(View.VISIBLE);
                fragment.mListView.setVisibility(View.GONE);
            }else{
                fragment.mLoadingLayout.setVisibility(View.GONE);
                fragment.mListView.setVisibility(View.VISIBLE);
                if(items != null){
                    // Cleared rather than appended to, because a refresh replaces the whole first
                    // page.
                    items.clear();
                }
                int length = jsonArray.length();
                for(int i = 0; i < length; i ++){
                    BBS item = BBS.
                            createBBSItemFromJsonObject(jsonArray.optJSONObject(i));
                    items.add(item);
                }
                // The adapter is attached only once, on the first non-empty result; later
                // refreshes just swap its data.
                if(fragment.mListView.getAdapter() == null){
                    fragment.mListView.setAdapter(adapter);
                }

                adapter.setData(items);
                // Jumps back to the top row. For the next call, pageSize 20 with 20 items enables
                // pull-to-load, while 13 items disables it; a missing pageSize reads as 0, so it
                // is always enabled.
                fragment.mListView.setSelection(0);
                // a full page suggests more items may follow
                fragment.mListView.setPullLoadEnable(length >= pageSize);
            }

        }
    }



}
