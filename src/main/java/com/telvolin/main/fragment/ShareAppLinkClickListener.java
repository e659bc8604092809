/*
 * Dismisses its dialog and shares the app through WeChatShare.shareResourceImage, using the
 * bundled logo, the app name as title, a fixed description and a fixed home page address.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.R;
import com.telvolin.WeChatShare;

class ShareAppLinkClickListener implements View.OnClickListener {

  final SelfFragmentClickListener parent;

  final AlertDialog dialog;

  ShareAppLinkClickListener(SelfFragmentClickListener parent, AlertDialog dialog) {
    super();
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();

    String title = parent.fragment.getString(R.string.app_name);
    String description = "和全国二手车商做买卖，就是这么简单！";
    String targetUrl = "http://m.carshop.example/wap/application/home";
    // The only difference from ShareAppLinkAndImageClickListener is passing false here for the
    // boolean argument.
    WeChatShare.shareResourceImage(parent.fragment.getActivity(), R.drawable.app_logo, title,
        description, false, targetUrl);
  }

}
