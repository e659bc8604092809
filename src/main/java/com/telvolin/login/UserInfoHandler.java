/*
 * Handles the home-page data request from LoginActivity.onPullRefresh: on status 200 it parses the
 * user, stores its id and avatar URL, then asks LoginActivity to post the chat login event. Other
 * statuses do nothing, and errors only show their message.
 */
package com.telvolin.login;

import com.telvolin.PrefStore;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.json.ResponseJsonParser;
import com.telvolin.main.model.User;

class UserInfoHandler implements ResponseCallback {

    final LoginActivity loginActivity;

    UserInfoHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onError(HttpError error) {
        ToastUtil.showShort(error.getMessage());
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        int status = response.responseHeader.code;
        if (status == 200) {
            // The chat login below reads the phone and password that LoginActivity and
            // LoginResponseHandler saved before this request was sent.
            User loginUser = ResponseJsonParser.parseUser(response.response).user;
            PrefStore.setUserId(loginUser.getId());
            PrefStore.setUserAvatarUrl(loginUser.getAvatarUrl());

            // login ease mob chat server
            loginActivity.postDoLoginEvent(PrefStore.getPhoneNumber(), PrefStore.getPassword());
        }
    }
}
