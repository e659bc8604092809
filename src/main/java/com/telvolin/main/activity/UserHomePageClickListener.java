/*
 * Routes taps on UserHomePageActivity's views by id. Nothing happens until activity.user has been
 * loaded, so each branch can read the user. Taps close the page, open the avatar in the image
 * viewer, call unfollowUser or onPullRefresh, open a chat, place a call, or open a share dialog
 * whose two buttons hand off to the WeChat share listeners.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.R;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.analytics.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

class UserHomePageClickListener implements View.OnClickListener {

    final UserHomePageActivity activity;

    UserHomePageClickListener(UserHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.user != null) {
            switch (v.getId()) {
                case R.id.seen_view:
                    activity.finish();
                    break;
                case R.id.user_home_avatar:
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    List<String> urls = new ArrayList<String>();
                    urls.add(activity.user.getAvatarUrl());
                    // The viewer receives a one-item list holding the avatar URL.
                    intent.putStringArrayListExtra("extra_image_urls",
                            new ArrayList<String>(urls));
                    activity.startActivity(intent);
                    break;
                case R.id.user_home_post_layout:
                    // For a friend this calls unfollowUser, otherwise onPullRefresh, matching the
                    // remove or add label the callbacks put on postCountView.
                    if (activity.user.isMyFriend()) {
                        activity.unfollowUser();
                    } else {
                        activity.onPullRefresh();
                    }
                    break;
                case R.id.action_text:
                    UserDatabase dao = UserDatabase.getInstance(activity);
                    // The chat database key joins user id and telephone with an underscore, e.g.
                    // id 42 and phone 555 give 42_555; the value joins real name and avatar URL
                    // the same way. An existing key is left as is, so later name changes are not
                    // written.
                    String id = activity.user.getId() + "_" + activity.user.getTelephone();
                    if (!dao.hasUser(id)) {
                        String info = activity.user.getRealName() + "_" + activity.user.getAvatarUrl();
                        dao.saveUser(id, info);
                    }
                    Intent chat = new Intent(activity, ChatActivity.class);
                    chat.putExtra("extra_user", activity.user);
                    activity.startActivity(chat);
                    break;
                case R.id.action_right_text:
                    String number = activity.user.getTelephone();
                    // this account is reached through the service hotline instead
                    if (TextUtils.equals(number, "13300000000")) {
                        CommonUtils.callPhone(activity, "400－0000-000", "个人主页");
                    } else {
                        CommonUtils.callPhone(activity, number, "个人主页");
                    }
                    break;
                case R.id.action_add_view:
                    AnalyticsHelper.onEventWithType(activity, "WxShareEvent", "车商个人主页");
                    final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    View view = View.inflate(activity, R.layout.share_wechat_layout, null);
                    // The dialog is shown before setContentView on its window, since an
                    // AlertDialog builds its own content when first shown and would otherwise
                    // replace the custom view.
                    dialog.show();
                    dialog.getWindow().setContentView(view);
                    // Both listeners get the dialog, so either choice closes it before sharing.
                    view.findViewById(R.id.wechat).setOnClickListener(new ShareWeChatClickListener(this, dialog));
                    view.findViewById(R.id.wechat_friends).setOnClickListener(new ShareMomentsClickListener(this, dialog));
                    break;
            }
        }
    }
}
