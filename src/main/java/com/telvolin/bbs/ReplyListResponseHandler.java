/*
 * Handles the reply-list reply on the post details screen. Any successful reply stops the loading
 * image and refresh and turns pull-to-refresh off. A 200 reply shows the header and shows an
 * empty-state image when count is zero. It appends each "content" item to bbsList as a reply BBS,
 * gives the list to the adapter, and advances currentPage after a full page. It also records a
 * partial page's size in pendingCount.
 */
package com.telvolin.bbs;

import android.content.Intent;
import android.view.View;

import com.telvolin.Logger;
import com.telvolin.bbs.model.BBS;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ReplyListResponseHandler implements ResponseCallback {


    private final BBSDetailsActivity activity;

    ReplyListResponseHandler(BBSDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        // On an error the loading image and refresh stop first; only a forbidden error also clears
        // the session and opens login.
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        if (error.isForbidden()) {
            activity.loggedIn = false;
            ToastUtil.showShort("该账号已在其他设备登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        // Pull-to-refresh is turned off after the first reply, so the list cannot be reloaded from
        // the top by pulling.
        activity.listView.setPullRefreshEnable(false);
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        activity.listView.stopRefresh();
        int status = response.responseHeader.code;
        if (status == 200) {
            JSONObject object = null;
            try {
                object = new JSONObject(response.response);
                Logger.logInfo("replay resp:" + object);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            activity.headerLayout.setVisibility(View.VISIBLE);

            activity.currentPage = object.optInt("page");
            int count = object.optInt("count");
            int pageSize = object.optInt("pageSize");
            // A count of 0 or below shows the empty-state image and turns load-more off; any
            // positive count hides the image.
            if (count <= 0) {
                activity.listView.setPullLoadEnable(false);

                activity.imageLayout.setVisibility(View.VISIBLE);
            } else {
                activity.imageLayout.setVisibility(View.GONE);
            }

            if (!object.toString().equals("")) {
                JSONArray array = object.optJSONArray("content");

                int length = array.length();

                Logger.logInfo("length:" + array.length());

                for (int i = 0; i < length; i++) {
                    JSONObject bbsObject = array.optJSONObject(i);
                    // Replies are built with createReplayItemFromJsonObject, not the factory used
                    // for the detail post, and are appended after the detail item.
                    BBS bbsItem = BBS.createReplayItemFromJsonObject(bbsObject);
                    activity.bbsList.add(bbsItem);
                }

                // size of a partial page, skipped by the next load-more
                activity.pendingCount = length == 10 ? 0 : length;
                Logger.logInfo("mBBData:" + activity.bbsList.size());
                activity.adapter.setData(activity.bbsList);
                // Example: page 2 with pageSize 10 and 10 items moves currentPage to 3; 7 items
                // keep it at 2.
                if (length >= pageSize) {
                    activity.currentPage++;
                }

                // This runs after the count check, so a full page can turn load-more back on even
                // when count was zero.
                activity.listView.setPullLoadEnable(length >= pageSize);
            } else {
                ToastUtil.showShort("无网络数据");
            }

        }

    }

}
