/*
 * Handles the profile response requested by SelfBusSubscriber.onSelfInfoRefresh and writes it into
 * the SelfFragment: the parsed User, header views, car counts, card URL and authentication icons.
 * On error it shows the error message and, for a forbidden response, opens LoginActivity on top of
 * the activity stack. A success whose header code is not 200, or whose body is not valid JSON,
 * leaves the fragment unchanged.
 */
package com.telvolin.main.fragment;

import android.text.TextUtils;

import com.telvolin.R;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.ImageManager;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileLoadCallback implements ResponseCallback {

  final SelfBusSubscriber parent;

  ProfileLoadCallback(SelfBusSubscriber parent) {
    super();
    this.parent = parent;
  }

  @Override
  public void onError(HttpError error) {
    ToastUtil.showShort(error.getMessage());
    if (error.isForbidden()) {
      ActivityStack.getInstance().startActivityOnTop(LoginActivity.class);
    }
  }

  @Override
  public void onSuccess(TelvolinHttpResponse response) {
    // Only a response header code of 200 is applied; any other code is dropped without a message.
    int status = response.responseHeader.code;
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
        // user is stored before the view updates below because they all read it back from the
        // fragment; the share listeners also read it later.
        parent.fragment.user = user;
        ImageManager.showAltImage(parent.fragment.avatarView, parent.fragment.user.getAvatarUrl());
        parent.fragment.nameView.setText(parent.fragment.user.getRealName());

        // A null or empty company shows a fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(parent.fragment.user.getComany())) {
          parent.fragment.companyView.setText("暂无所在公司信息");
        } else {
          parent.fragment.companyView.setText(parent.fragment.user.getComany());
        }

        parent.fragment.sloganView.setText(parent.fragment.user.getSlogan());
        // optString falls back to an empty string when a key is missing, so an absent count shows
        // as blank.
        parent.fragment.cardUrl = root.optString("cardUrl");
        parent.fragment.onSaleCount = root.optString("onSaleCarCount");
        parent.fragment.authenticatingCount = root.optString("authenticatingCarCount");
        parent.fragment.offlineCount = root.optString("offlineCarCount");
        // The counts are kept as strings as the server sent them; SelfBusSubscriber later
        // overwrites them from CarStats or CarCountEvent.
        parent.fragment.onSaleCountView.setText(parent.fragment.onSaleCount);
        parent.fragment.authenticatingCountView.setText(parent.fragment.authenticatingCount);
        parent.fragment.offlineCountView.setText(parent.fragment.offlineCount);

        // Three authenticate types each pick their own icon, and any other value, including null,
        // falls through to the passed icon. Example: "AUTHENTICATING" sets ic_auth_authing on both
        // the large and the small icon.
        if (TextUtils.equals(parent.fragment.user.getAuthenticateType(), "UN_AUTHENTICATED")) {
          parent.fragment.authIconView.setImageResource(R.drawable.ic_auth_unauth);
          parent.fragment.authIconSmallView.setImageResource(R.drawable.ic_auth_unauth);
        } else if (TextUtils.equals(parent.fragment.user.getAuthenticateType(), "AUTHENTICATING")) {
          parent.fragment.authIconView.setImageResource(R.drawable.ic_auth_authing);
          parent.fragment.authIconSmallView.setImageResource(R.drawable.ic_auth_authing);
        } else if (TextUtils.equals(parent.fragment.user.getAuthenticateType(),
            "FAIL_AUTHENTICATED")) {
          parent.fragment.authIconView.setImageResource(R.drawable.ic_auth_fail);
          parent.fragment.authIconSmallView.setImageResource(R.drawable.ic_auth_fail);
        } else {
          parent.fragment.authIconView.setImageResource(R.drawable.ic_auth_passed);
          parent.fragment.authIconSmallView.setImageResource(R.drawable.ic_auth_passed);
        }
      }
    }
  }
}
