/*
 * Volley error callback for the add-friend POST: any network or server error only shows a failure
 * toast on the owning handler's activity, and the pending list is left as it was.
 */
package com.telvolin.main.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class AddFriendErrorListener implements Response.ErrorListener {
    final AddFriendEventHandler owner;

    AddFriendErrorListener(AddFriendEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.showToast(owner.activity, "添加好友失败！");
    }
}
