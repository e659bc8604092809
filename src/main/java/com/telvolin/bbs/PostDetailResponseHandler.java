/*
 * Handles the reply to the post-detail request on the details screen. A 200 reply stops the
 * loading image and parses the post into a BBS, which is added to the activity's bbsList. It then
 * calls loadFirstPage even if parsing failed, so the reply list is requested only after the detail
 * has arrived. A 400 reply hides the list and paging and shows the reply layout; other statuses
 * change nothing.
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

import org.json.JSONException;
import org.json.JSONObject;

final class PostDetailResponseHandler implements ResponseCallback {


    private final BBSDetailsActivity activity;

    PostDetailResponseHandler(BBSDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        // Only a forbidden error is acted on: the session flag is cleared, a logged-in-elsewhere
        // toast is shown and login opens.
        if (error.isForbidden()) {
            activity.loggedIn = false;
            ToastUtil.showShort("该账号已在其他设备登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        int status = response.responseHeader.code;

        if (status == 200) {
            activity.loadingAnimation.stop();
            activity.loadingImage.setVisibility(View.GONE);

            JSONObject detailObj = null;

            try {
                detailObj = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (detailObj != null && !"".equals(detailObj.toString())) {
                activity.headerLayout.setVisibility(View.VISIBLE);
                Logger.logInfo("detail response" + detailObj);
                BBS bbsItem = BBS.createBBSItemFromJsonObject(detailObj);

                // The detail item is added before loadFirstPage runs, so it sits ahead of the
                // replies that load next.
                activity.bbsList.add(bbsItem);

            }

            activity.loadFirstPage();
        } else if (status == 400) {
            activity.loadingAnimation.stop();
            activity.loadingImage.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.pageLayout.setVisibility(View.GONE);
            activity.replyLayout.setVisibility(View.VISIBLE);
        }

    }

}
