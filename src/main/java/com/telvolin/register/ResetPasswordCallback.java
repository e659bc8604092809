/*
 * Callback for a password reset call. Status 200 in the response header shows a success toast and
 * finishes the activity. Status 405 shows a verification-failure toast, and any other status or a
 * null response shows an illegal-response toast. Network errors show the error's own message.
 */
package com.telvolin.register;

import com.telvolin.R;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class ResetPasswordCallback implements ResponseCallback {
  final RegisterActivity activity;

  ResetPasswordCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(HttpError error) {
    ToastUtil.showLong(error.getMessage());
  }

  @Override public void onSuccess(TelvolinHttpResponse response) {
    if (response != null) {
      int status = response.responseHeader.code;
      if (status == 200) {
        ToastUtil.showLong("重置密码成功，请重新登录!");
        activity.finish();
      } else if (status == 405) {
        ToastUtil.showLong(activity.getString(R.string.http_verify_failed));
      } else {
        ToastUtil.showLong(activity.getString(R.string.http_response_illegal));
      }
    } else {
      ToastUtil.showLong(activity.getString(R.string.http_response_illegal));
    }
  }
}
