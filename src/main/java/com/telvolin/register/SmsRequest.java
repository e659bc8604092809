package com.telvolin.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SmsRequest extends StringRequest {
  final RegisterActivity activity;

  final String phone;

  SmsRequest(RegisterActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone) {
    super(method, url, listener, errorListener);
    this.activity = activity;
    this.phone = phone;
  }

  /**
   * Form body for the code request: the phone number the code is sent to.
   */
  @Override protected Map<String, String> getParams() {
    Map<String, String> map = new HashMap<>();
    map.put("telephone", phone);
    return map;
  }
}
