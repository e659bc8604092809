/*
 * Receives the reply to LoginActivity.initAll's user-info upload and only logs whether the status
 * was 200; errors produce no output.
 */
package com.telvolin.login;

import com.telvolin.Logger;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class UploadLoginInfoHandler implements ResponseCallback {

    final LoginActivity loginActivity;

    UploadLoginInfoHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onError(HttpError error) {

    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        // Expects a non-null response with a header; any status other than 200 logs the response
        // body.
        int status = response.responseHeader.code;
        if (status == 200) {
            Logger.logInfo("uploadLoginInfo success!");
        } else {
            Logger.logInfo("uploadLoginInfo error!" + response.response);
        }
    }
}
