/*
 * Volley error callback for a code request tied to getCodeButton: it shows the get-code error text
 * ending in ! and re-enables the button so the user can ask again.
 */
package com.telvolin.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

class SendCodeErrorListener implements Response.ErrorListener {
  final RegisterActivity activity;

  SendCodeErrorListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onErrorResponse(VolleyError error) {
    CommonUtils.showToast(activity, activity.getString(R.string.http_get_code_error) + "!");
    activity.getCodeButton.setEnabled(true);
  }
}
