/*
 * Handles the login reply for LoginActivity: status 200 saves the password and token, runs the
 * registration upload if flagged, opens the main screen and fetches the user; 405 shows the
 * server's text; any other status shows the login_fail string with the server's text and code. The
 * loading indicator is hidden after every outcome, including a null response.
 */
package com.telvolin.login;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.app.ObjectCache;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class LoginResponseHandler implements ResponseCallback {

    final LoginActivity activity;
    /**
     * Holds the second constructor argument, which LoginActivity.login passes as the password.
     */
    final String phoneNumber;

    LoginResponseHandler(LoginActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onError(HttpError error) {
        activity.hideLoading();
        ToastUtil.showShort(error.getMessage());
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {

        if (response != null) {
            int status = response.responseHeader.code;
            if (status == 200) {
                String token = response.response;
                // The token must be saved before onPullRefresh, which reads it back from
                // PrefStore.
                PrefStore.setPassword(phoneNumber);
                PrefStore.setLoginToken(token);

                Boolean isFromRegister = ObjectCache.getInstance().get(IntentExtras.extraIsFromRegister, Boolean.class);
                if (isFromRegister != null && isFromRegister.booleanValue()) {
                    activity.initAll();
                }
                Logger.logDebug("isFromRegister:" + isFromRegister);

                activity.enterMainScreen();
                ToastUtil.showShort("登录成功！");

                activity.onPullRefresh();

            } else if (status == 405) {
                String reason = response.response;
                ToastUtil.showLong(reason);
            } else {
                String reason = response.response;
                // For reason "busy" and status 500 this appends "busy,code:500" to the login_fail
                // string.
                String message = activity.getString(R.string.login_fail) + reason + ",code:" + status;
                ToastUtil.showLong(message);
            }
        }

        activity.hideLoading();
    }
}
