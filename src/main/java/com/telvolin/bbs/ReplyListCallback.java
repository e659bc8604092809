/*
 * Handles the response to loading a post's replies on the detail screen. Both outcomes stop the
 * loading animation, hide the loading image and end the list's loading state. A forbidden error
 * also marks the activity logged out and opens login. On a 200 response the JSON's page, count and
 * pageSize decide the empty-state image and load-more. Reply items are then appended to
 * activity.bbsList from index pendingCount onward, the adapter gets the whole list, and the list
 * scrolls to its last row.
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

class ReplyListCallback implements ResponseCallback {
    final BBSDetailsActivity activity;

    ReplyListCallback(BBSDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError err) {
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        activity.listView.onLoadComplete();
        if(err.isForbidden()){
            activity.loggedIn = false;
            ToastUtil.showShort("该账号已在其他设备登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse resp) {
        // Pull-to-refresh is turned off on any success; only load-more is managed below.
        activity.listView.setPullRefreshEnable(false);
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        activity.listView.onLoadComplete();
        // For a non-200 code, nothing past the loading-state reset happens.
        if (resp.responseHeader.code == 200) {
            JSONObject jObj = null;
            try {
                jObj = new JSONObject(resp.response);
                Logger.logInfo("replayed more resp:" + jObj);
            } catch (JSONException e) {
                e.printStackTrace();
                // An unparsable body leaves bbsList and the paging fields unchanged.
                return;
            }
            activity.headerLayout.setVisibility(View.VISIBLE);
            // optInt yields 0 when "page" is missing.
            activity.currentPage = jObj.optInt("page");
            int count = jObj.optInt("count");
            int pageSize = jObj.optInt("pageSize");

            // A count of 0, or a missing count, disables load-more and shows the empty image.
            if(count <= 0){
                activity.listView.setPullLoadEnable(false);
                activity.imageLayout.setVisibility(View.VISIBLE);
            }else{
                activity.imageLayout.setVisibility(View.GONE);
            }

            if (!jObj.toString().equals("")) {
                JSONArray repliedArray = jObj.optJSONArray("content");
                int length = repliedArray.length();
                Logger.logInfo("length:"+ repliedArray.length());
                // Starting at pendingCount skips replies already appended from a short page. If
                // the previous response held 4 replies, pendingCount is 4 and a reload of that
                // page appends only items 4 onward.
                for (int i = activity.pendingCount; i < length; i++) {
                    JSONObject itemJson = repliedArray.optJSONObject(i);
                    BBS myReplayItem = BBS.createReplayItemFromJsonObject(itemJson);
                    activity.bbsList.add(myReplayItem);
                }

                // A page of exactly 10 resets pendingCount to 0; a shorter page stores its length.
                // This 10 is fixed, while pageSize comes from the response.
                activity.pendingCount = (length == 10) ? 0 : length;
                Logger.logInfo("mBBData:" + activity.bbsList.size());

                activity.adapter.setData(activity.bbsList);
                activity.listView.setSelection(activity.adapter.getCount() - 1);
                // currentPage advances and load-more stays on only for a full page. For example,
                // 10 replies with pageSize 10 on page 2 moves currentPage to 3, while 7 replies
                // keep it at 2 and disable load-more.
                if (length >= pageSize) {
                    activity.currentPage++;
                }
                activity.listView.setPullLoadEnable( (length >= pageSize) ? true : false);
            } else {
                ToastUtil.showShort("无网络数据");
            }
        }
    }
}
