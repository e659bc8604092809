/*
 * Handles the reply to a paged request for the recommended-posts list on a BBSDataLoader. On an
 * error it stops the loading and load-more indicators, then either sends the user to login or
 * shows a failure toast. On a 200 reply it parses the body and appends each "content" item to the
 * shared list as a BBS. It then gives the list to the adapter and updates the fragment's page
 * number and load-more switch from the reply.
 */
package com.telvolin.bbs;

import android.content.Intent;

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

final class BBSListResponseHandler implements ResponseCallback {

    private final BBSDataLoader fragment;
    /**
     * Items are only appended here and never cleared, so earlier pages stay in the list and each
     * page adds to it.
     */
    private final ArrayList list;
    private final BbsSummaryAdapter adapter;

    BBSListResponseHandler(BBSDataLoader fragment, ArrayList list, BbsSummaryAdapter adapter) {
        this.fragment = fragment;
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onError(HttpError error) {
        fragment.stopLoading();
        fragment.mListView.stopLoadMore();
        // A forbidden error clears the fragment's isLoggedIn flag before LoginActivity opens, so
        // the flag matches the lost session (the toast reports the account as expired).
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
        fragment.mListView.stopLoadMore();
        int status = response.responseHeader.code;
        if (status == 200) {

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparseable body is only logged; the list, page number and load-more state
                // stay as they were.
                return;
            }

            // The page number comes straight from the reply; a missing "page" key gives 0.
            fragment.mRecommendPage = jsonObject.optInt("page");
            int pageSize = jsonObject.optInt("pageSize");

            JSONArray array = jsonObject.optJSONArray("content");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject bbsObject = array.optJSONObject(i);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(bbsObject);
                list.add(bbsItem);
            }
            adapter.setData(list);

            // Load-more stays on only for a full page: with pageSize 10, a reply of 6 items turns
            // it off.
            fragment.mListView.setPullLoadEnable(length >= pageSize);
        }
    }
}
