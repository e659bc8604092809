/*
 * On a failed new-friends load it stops the loading animation, hides the animation view and shows
 * a failure toast; the list view and its adapter are left untouched.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class NewFriendsErrorListener implements Response.ErrorListener {
    final NewFriendsActivity activity;

    NewFriendsErrorListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingAnimation.stop();
        activity.animationView.setVisibility(View.GONE);
        CommonUtils.showToast(activity, "获取新朋友列表失败！");
    }
}
