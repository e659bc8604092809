/*
 * Stores the User parsed from the response's "user" object in SelfFragment.userInfo, which
 * SelfBusSubscriber checks to avoid requesting it again. Errors are ignored and no view is
 * updated.
 */
package com.telvolin.main.fragment;

import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoLoadCallback implements ResponseCallback {

  final SelfBusSubscriber parent;

  UserInfoLoadCallback(SelfBusSubscriber parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void onError(HttpError error) {

  }

  @Override
  public void onSuccess(TelvolinHttpResponse response) {
    int status = response.responseHeader.code;
    // Only a header code of 200 with a valid JSON body changes the field; a parse failure is
    // printed and leaves userInfo as it was.
    if (status == 200) {
      JSONObject root = null;
      try {
        root = new JSONObject(response.response);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (root != null) {
        JSONObject userJson = root.optJSONObject("user");
        User user = User.createFromJsonObject(userJson);
        parent.fragment.userInfo = user;
      }
    }
  }
}
