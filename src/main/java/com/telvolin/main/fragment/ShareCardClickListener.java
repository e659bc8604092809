/*
 * Dismisses the dialog from SelfFragment.showShareDialog and shares the user's home page through
 * WeChatShare.shareUrlImage. It uses the avatar, the real name and the company and slogan text
 * prepared by showShareDialog.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;

class ShareCardClickListener implements View.OnClickListener {

  final SelfFragment fragment;

  final AlertDialog dialog;

  final StringBuilder shareText;

  ShareCardClickListener(SelfFragment fragment, AlertDialog dialog, StringBuilder shareText) {
    super();
    this.fragment = fragment;
    this.dialog = dialog;
    this.shareText = shareText;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();

    String userIcon = fragment.user.getAvatarUrl();
    String title = fragment.user.getRealName();
    // shareText is turned into a string only at click time. This listener passes false where
    // ShareCardAndImageClickListener passes true.
    WeChatShare.shareUrlImage(fragment.getActivity(), userIcon, title, shareText.toString(), false,
        ApiUrls.wapUserHomePageUrl(fragment.user.getId()));
  }

}
