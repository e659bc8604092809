/*
 * Dismisses the car share dialog opened by SelfBusSubscriber and shares the user's home page
 * through WeChatShare.shareUrlImage. It uses the avatar URL as the image, the real name as the
 * title and a description that begins with the on-sale count.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;

class ShareCarAndImageClickListener implements View.OnClickListener {

  final SelfBusSubscriber parent;

  final AlertDialog dialog;

  ShareCarAndImageClickListener(SelfBusSubscriber parent, AlertDialog dialog) {
    super();
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();

    String userIcon = parent.fragment.user.getAvatarUrl();
    String title = parent.fragment.user.getRealName();
    // fragment.user must be loaded. This listener passes true where ShareCarClickListener passes
    // false.
    WeChatShare.shareUrlImage(parent.fragment.getActivity(), userIcon, title,
        parent.fragment.onSaleCount + "辆在售精品二手车，好车不等人，点我联系！", true,
        ApiUrls.wapUserHomePageUrl(parent.fragment.user.getId()));
  }
}
