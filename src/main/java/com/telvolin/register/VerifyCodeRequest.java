/*
 * Volley string request that posts the phone as telephone and the entered code as smsCheckCode,
 * both fixed at construction; RegisterPhoneSubscriber builds it with VerifyCodeListener and
 * VerifyCodeErrorListener.
 */
package com.telvolin.register;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VerifyCodeRequest extends StringRequest {
  final RegisterPhoneSubscriber owner;

  final String phone;
  final String code;

  VerifyCodeRequest(RegisterPhoneSubscriber owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String phone, String code) {
    super(method, url, listener, errorListener);
    this.owner = owner;
    this.phone = phone;
    this.code = code;
  }

  /**
   * Volley reads this map to build the form-encoded POST body.
   */
  @Override protected Map<String, String> getParams() {
    Map<String, String> map = new HashMap<>();
    map.put("telephone", phone);
    map.put("smsCheckCode", code);
    return map;
  }
}
