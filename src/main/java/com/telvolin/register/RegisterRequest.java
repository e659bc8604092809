/*
 * Volley string request that posts registration form fields from values captured at construction.
 * Phone, temporary token, password and real name are always put in the map; avatar URL, company
 * and slogan go in only when non-empty.
 */
package com.telvolin.register;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends StringRequest {
  final RegisterEventSubscriber owner;

  final String telephone;
  final String tmpToken;
  final String password;
  final String realName;
  final String avatarUrl;
  final String company;
  final String slogan;

  RegisterRequest(RegisterEventSubscriber owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String telephone, String tmpToken, String password, String realName, String avatarUrl, String company, String slogan) {
    super(method, url, listener, errorListener);
    this.owner = owner;
    this.telephone = telephone;
    this.tmpToken = tmpToken;
    this.password = password;
    this.realName = realName;
    this.avatarUrl = avatarUrl;
    this.company = company;
    this.slogan = slogan;
  }

  /**
   * Volley reads this map to build the POST body. The four required keys are put even when their
   * value is null or empty, while TextUtils.isEmpty treats null and empty alike for the optional
   * three; company "x" with slogan "" gives a company key but no slogan key.
   */
  @Override protected Map<String, String> getParams() {
    Map<String, String> map = new HashMap<>();
    map.put("telephone", telephone);
    map.put("tmpToken", tmpToken);
    map.put("password", password);
    map.put("realName", realName);
    if (!TextUtils.isEmpty(avatarUrl)) {
      map.put("avatarUrl", avatarUrl);
    }
    if (!TextUtils.isEmpty(company)) {
      map.put("company", company);
    }
    if (!TextUtils.isEmpty(slogan)) {
      map.put("slogan", slogan);
    }
    return map;
  }
}
