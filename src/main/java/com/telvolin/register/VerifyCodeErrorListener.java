/*
 * Volley error callback for the SMS-code check that RegisterPhoneSubscriber queues: it shows the
 * get-code error text ending in # and changes no button state.
 */
package com.telvolin.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

class VerifyCodeErrorListener implements Response.ErrorListener {
  final RegisterPhoneSubscriber owner;

  VerifyCodeErrorListener(RegisterPhoneSubscriber owner) {
    this.owner = owner;
  }

  @Override public void onErrorResponse(VolleyError error) {
    CommonUtils.showToast(owner.activity, owner.activity.getString(R.string.http_get_code_error) + "#");
  }
}
