/*
 * Callback for sending a code that drives resendCodeButton. Status 200 shows the count and posts
 * the first tick to timerHandler, keeping the button disabled until CountdownHandler reaches zero.
 * Other statuses, a null response and transport errors all re-enable the button and show a toast,
 * using the server's text for non-200 statuses when present.
 */
package com.telvolin.register;

import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class SendCodeCallback implements ResponseCallback {
  final RegisterActivity activity;

  SendCodeCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onError(HttpError error) {
    // Distinct suffix: this path appends @, SendCodeErrorListener appends ! and
    // VerifyCodeErrorListener appends #, so the same base text differs by path.
    CommonUtils.showToast(activity, activity.getString(R.string.http_get_code_error) + "@");
    activity.resendCodeButton.setEnabled(true);
  }

  @Override public void onSuccess(TelvolinHttpResponse response) {
    if (response != null) {
      int status = response.responseHeader.code;
      if (status == 200) {
        activity.resendCodeButton.setEnabled(false);
        activity.resendCodeButton.setText(activity.countdown + "S");
        activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
      } else if (status == 405) {
        String error = response.response;
        activity.resendCodeButton.setEnabled(true);
        ToastUtil.showLong(error);
      } else {
        String error = response.response;
        // Only null triggers the fallback here, whereas RegisterResponseListener also counts an
        // empty string as missing.
        CommonUtils.showToast(activity, error == null ? activity.getString(R.string.http_status_exception) + status : error);
        activity.resendCodeButton.setEnabled(true);
      }
    } else {
      ToastUtil.showShort(activity.getString(R.string.http_response_illegal));
      activity.resendCodeButton.setEnabled(true);
    }
  }
}
