/*
 * Routes clicks on the self fragment's buttons by view id, mostly to start another activity with
 * extras read from the fragment. Nothing happens at all while fragment.user is null, and unknown
 * ids fall through to the default and are ignored. The three post-status buttons open the same
 * UserPostsActivity and differ only in the selected tab index. The web-page entry passes its title
 * and URL through the shared ObjectCache instead of the intent, and the invite entry opens a share
 * dialog wired to this file's own share listeners.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.main.activity.CommonWebViewActivity;
import com.telvolin.main.activity.EditUserInfoActivity;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.SettingsActivity;
import com.telvolin.main.activity.UserAuthActivity;
import com.telvolin.main.activity.UserCollectActivity;
import com.telvolin.main.activity.UserFriendsActivity;
import com.telvolin.main.activity.UserPostsActivity;
import com.telvolin.main.config.IntentExtras;

import java.util.ArrayList;

class SelfFragmentClickListener implements OnClickListener {
    final SelfFragment fragment;

    SelfFragmentClickListener(SelfFragment selfFragment) {
        this.fragment = selfFragment;
    }

    @Override
    public void onClick(View v) {
        // Guards every case, including ones such as item_settings that never read user.
        if (this.fragment.user != null) {
            Intent intent;
            switch (v.getId()) {
                case R.id.edit_btn:
                    intent = new Intent(this.fragment.getActivity(), EditUserInfoActivity.class);
                    // Passes the user object itself as an extra, so its type must be one putExtra
                    // accepts, such as Serializable or Parcelable.
                    intent.putExtra("extra_user", this.fragment.user);
                    this.fragment.startActivity(intent);
                    return;
                case R.id.user_header:
                    Intent detailImageView = new Intent(this.fragment.getActivity(), ImageViewActivity.class);
                    // The viewer takes a list of URLs; here it holds just the avatar, copied once
                    // more into a new ArrayList for the extra.
                    ArrayList<String> images = new ArrayList();
                    images.add(this.fragment.user.getAvatarUrl());
                    detailImageView.putStringArrayListExtra("extra_image_urls", new ArrayList(images));
                    this.fragment.startActivity(detailImageView);
                    return;
                case R.id.onsale_btn:
                    intent = new Intent(this.fragment.getActivity(), UserPostsActivity.class);
                    // Tab 0 here, 1 and 2 below for the authenticating and offline buttons; all
                    // three counts go with each launch.
                    intent.putExtra("extra_selected_tab", 0);
                    intent.putExtra("extra_user_id", this.fragment.user.getId());
                    intent.putExtra("extra_onsale_count", this.fragment.onSaleCount);
                    intent.putExtra("extra_authing_count", this.fragment.authenticatingCount);
                    intent.putExtra("extra_offline_count", this.fragment.offlineCount);
                    this.fragment.startActivity(intent);
                    return;
                case R.id.authing_btn:
                    intent = new Intent(this.fragment.getActivity(), UserPostsActivity.class);
                    intent.putExtra("extra_selected_tab", 1);
                    intent.putExtra("extra_user_id", this.fragment.user.getId());
                    intent.putExtra("extra_onsale_count", this.fragment.onSaleCount);
                    intent.putExtra("extra_authing_count", this.fragment.authenticatingCount);
                    intent.putExtra("extra_offline_count", this.fragment.offlineCount);
                    this.fragment.startActivity(intent);
                    return;
                case R.id.offline_btn:
                    intent = new Intent(this.fragment.getActivity(), UserPostsActivity.class);
                    intent.putExtra("extra_selected_tab", 2);
                    intent.putExtra("extra_user_id", this.fragment.user.getId());
                    intent.putExtra("extra_onsale_count", this.fragment.onSaleCount);
                    intent.putExtra("extra_authing_count", this.fragment.authenticatingCount);
                    intent.putExtra("extra_offline_count", this.fragment.offlineCount);
                    this.fragment.startActivity(intent);
                    return;
                case R.id.item_share:
                    // Delegates to the fragment's own share dialog rather than building one here.
                    this.fragment.showShareDialog();
                    return;
                case R.id.item_auth:
                    Intent authIntent = new Intent(this.fragment.getActivity(), UserAuthActivity.class);
                    // The card URL comes from the fragment's cardUrl field, not from user.
                    authIntent.putExtra("extra_authenticate_type", this.fragment.user.getAuthenticateType());
                    authIntent.putExtra("extra_card_url", this.fragment.cardUrl);
                    this.fragment.startActivity(authIntent);
                    return;
                case R.id.item_pinggu:
                    // The intent carries no extras; the page title and URL travel through
                    // ObjectCache under IntentExtras keys, so they must be stored before the
                    // activity starts.
                    ObjectCache.getInstance().put(IntentExtras.extraTitleName, "车价评估");
                    ObjectCache.getInstance().put(IntentExtras.extraUrl, "http://www.che300.com/telvolin");
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), CommonWebViewActivity.class));
                    return;
                case R.id.item_collect:
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), UserCollectActivity.class));
                    return;
                case R.id.item_friends:
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), UserFriendsActivity.class));
                    return;
                case R.id.item_invate_friend:
                    // Same layout and title as FollowsEventHandler.showShareDialog, but the
                    // buttons get ShareAppLinkClickListener and ShareAppLinkAndImageClickListener,
                    // which take this listener and the dialog.
                    AlertDialog mShareDialog = new Builder(this.fragment.getActivity()).create();
                    View shareDialogContent = View.inflate(this.fragment.getActivity(), R.layout.dialog_wx_share, null);
                    ((TextView) shareDialogContent.findViewById(R.id.title)).setText("分享示例应用到");
                    // Shown before replacing the window content, since AlertDialog sets its own
                    // content when first shown.
                    mShareDialog.show();
                    mShareDialog.getWindow().setContentView(shareDialogContent);
                    shareDialogContent.findViewById(R.id.wx_friend).setOnClickListener(new ShareAppLinkClickListener(this, mShareDialog));
                    shareDialogContent.findViewById(R.id.wx_circle_friends).setOnClickListener(new ShareAppLinkAndImageClickListener(this, mShareDialog));
                    return;
                case R.id.item_feedback:
                    // Reads the fragment's userInfo, a field separate from the user object checked
                    // above.
                    UserDatabase userDb = UserDatabase.getInstance(this.fragment.getActivity());
                    // 官方账号不在本地用户库时先写入，聊天界面才能显示名称和头像
                    if (!userDb.hasUser(this.fragment.userInfo.getId() + "_" + this.fragment.userInfo.getTelephone())) {
                        // The key is id and telephone joined by "_", and the value is real name
                        // and avatar URL joined the same way; e.g. id 7 and telephone 555 give key
                        // "7_555".
                        userDb.saveUser(this.fragment.userInfo.getId() + "_" + this.fragment.userInfo.getTelephone(), this.fragment.userInfo
                                .getRealName() + "_" + this.fragment.userInfo.getAvatarUrl());
                    }
                    Intent chatIntent = new Intent(this.fragment.getActivity(), ChatActivity.class);
                    // The chat receives userInfo, the same object whose id and telephone were just
                    // checked in UserDatabase.
                    chatIntent.putExtra("extra_user", this.fragment.userInfo);
                    chatIntent.putExtra("extra_official", true);
                    this.fragment.startActivity(chatIntent);
                    return;
                case R.id.item_settings:
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), SettingsActivity.class));
                    return;
                default:
                    return;
            }
        }
    }
}
