/*
 * Fills UserHomePageActivity from the home page response: the user object becomes activity.user
 * and drives the avatar, name, company line, certification badge and friend button, and each
 * carSourceList entry becomes a Post owned by that user. Every failure path goes through onError,
 * which stops the loading animation and shows a toast.
 */
package com.telvolin.main.activity;

import android.text.TextUtils;
import android.view.View;

import com.telvolin.R;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;
import com.telvolin.main.model.Post;
import com.telvolin.main.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserHomePageCallback implements ResponseCallback {

    final UserHomePageActivity activity;

    UserHomePageCallback(UserHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError error) {
        activity.loadingAnimation.stop();
        activity.loadingImage.setVisibility(View.GONE);
        CommonUtils.showToast(activity, "获取个人信息失败！");
    }

    @Override
    public void onSuccess(TelvolinHttpResponse response) {
        // A non-200 status or an unreadable body is handled like a request error.
        if (response.responseHeader.code == 200) {
            JSONObject json = null;
            try {
                json = new JSONObject(response.response);
            } catch (JSONException e) {
                e.printStackTrace();
                // onError does not read its argument, so null is passed here.
                onError(null);
                return;
            }
            // activity.user is replaced before any view is set; the click listener checks it for
            // null, so from here on taps act on this user.
            activity.user = User.createFromJsonObject(json.optJSONObject("user"));
            ImageManager.showImage(activity.avatarView, activity.user.getAvatarUrl());
            activity.nameView.setText(activity.user.getRealName());
            if (TextUtils.isEmpty(activity.user.getComany())) {
                activity.fansCountView.setText("暂无所在公司信息");
            } else {
                activity.fansCountView.setText(activity.user.getComany());
            }
            // Only the exact value AUTHENTICATED shows the badge; any other value clears the
            // image.
            if (TextUtils.equals(activity.user.getAuthenticateType(), "AUTHENTICATED")) {
                activity.coverImage.setImageResource(R.drawable.ic_attestation_13);
            } else {
                activity.coverImage.setImageDrawable(null);
            }
            // postCountView serves as the add or remove friend button; AddFriendListener later
            // switches it to the remove state.
            if (activity.user.isMyFriend()) {
                activity.postCountView.setText("删除好友");
                activity.postCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_friend, 0, 0, 0);
            } else {
                activity.postCountView.setText("加为好友");
                activity.postCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_friend, 0, 0, 0);
            }
            JSONArray items = json.optJSONArray("carSourceList");
            // Posts are appended to whatever activity.posts already holds and the header uses the
            // total size; for example 3 held plus 2 new shows 5.
            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObj = items.optJSONObject(i);
                Post post = Post.createFromJsonObject(jsonObj);
                post.setUser(activity.user);
                activity.posts.add(post);
            }
            activity.headerText.setText("在售车源" + activity.posts.size());
            activity.postAdapter.setPosts(activity.posts);
            // A null adapter marks the first load; only then is the spinner stopped and the
            // adapter attached, later loads only update the data.
            if (activity.listView.getAdapter() == null) {
                activity.loadingAnimation.stop();
                activity.loadingImage.setVisibility(View.GONE);
                activity.listView.setAdapter(activity.postAdapter);
            }
        } else {
            onError(null);
        }
    }

}
