/*
 * Handles a failed post request. A forbidden response means the login was used on another device,
 * so the user is told, owner.isLoggedIn is cleared and LoginActivity is started; every error is
 * logged.
 */
package com.telvolin.bbs;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.Logger;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;

class PostErrorListener implements Response.ErrorListener {
    final BBSDataLoader owner;

    PostErrorListener(BBSDataLoader detailsActivity) {
        owner = detailsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // HttpError decides what counts as forbidden.
        HttpError httpError = new HttpError(volleyError);
        if (httpError.isForbidden()) {
            ToastUtil.showShort("该账号已在其他设备登录");
            owner.isLoggedIn = false;
            this.owner.mContext.startActivity(new Intent(this.owner.mContext, LoginActivity.class));
        }
        Logger.logInfo("volley error:" + volleyError.toString());
        Logger.logInfo("volley error:" + volleyError.toString());
    }
}
