/*
 * Volley error callback that closes the upload dialog of the owner's activity and shows a failure
 * toast, leaving the activity open for another try.
 */
package com.telvolin.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.common.CommonUtils;

class RegisterErrorListener implements Response.ErrorListener {
  final RegisterEventSubscriber owner;

  RegisterErrorListener(RegisterEventSubscriber owner) {
    this.owner = owner;
  }

  @Override public void onErrorResponse(VolleyError error) {
    owner.activity.uploadDialog.dismiss();
    CommonUtils.showToast(owner.activity, "注册失败，请重试！");
  }
}
