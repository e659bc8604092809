/*
 * Volley error listener that wraps the error in HttpError. A forbidden error shows a
 * logged-in-elsewhere toast and opens LoginActivity from the fragment's mContext. Every error is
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

class RequestErrorListener implements Response.ErrorListener {

    private final BBSDataLoader fragment;

    RequestErrorListener(BBSDataLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        HttpError error = new HttpError(volleyError);
        // Only a forbidden error redirects; other errors are just logged and show nothing to the
        // user.
        if (error.isForbidden()) {
            ToastUtil.showShort("该账号已在其他设备登录");
            fragment.mContext.startActivity(new Intent(fragment.mContext, LoginActivity.class));
        }
        // Logging runs after the redirect as well, so every error reaches the log.
        Logger.logInfo("volley error:" + volleyError.toString());
    }
}
