/*
 * Parses the remove-friend reply; a responseHeader status of 200 clears the user's friend flag and
 * turns the button back into add-friend, and anything else reports failure.
 */
package com.telvolin.main.activity;

import com.android.volley.Response.Listener;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.CommonUtils;

import org.json.JSONObject;

class RemoveFriendResponseListener implements Listener<String> {
	private final UserHomePageActivity activity;

	RemoveFriendResponseListener(UserHomePageActivity activity) {
		this.activity = activity;
	}

	public void parseRemoveFriendResponse(String response) {
		Logger.logDebug("============remove friend response = " + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject responseHeader = jsonObject.optJSONObject("responseHeader");
			if (responseHeader.optInt("status") == 200) {
				activity.user.setMyFriend(false);
				// postCountView serves as the friend button here, so both its text and its left
				// icon change.
				activity.postCountView.setText("加为好友");
				activity.postCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_friend, 0, 0, 0);
				CommonUtils.showToast(activity, "删除好友成功！");
			} else {
				CommonUtils.showToast(activity, "删除好友失败！");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUtils.showToast(activity, "删除好友失败！");
		}
	}

	@Override
	public void onResponse(String response) {
		parseRemoveFriendResponse(response);
	}
}
