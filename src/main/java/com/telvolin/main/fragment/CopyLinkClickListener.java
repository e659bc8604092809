/*
 * Copies the current user's home page address to the clipboard, shows a short toast and closes the
 * dialog this listener was attached to. The address is built by ApiUrls.wapUserHomePageUrl from
 * fragment.user's id.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ToastUtil;

class CopyLinkClickListener implements View.OnClickListener {

  final AlertDialog dialog;

  final SelfFragment fragment;

  CopyLinkClickListener(SelfFragment fragment, AlertDialog dialog) {
    super();
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // fragment.user must already be loaded by the profile response, since its id is read here.
    CommonUtils.copyToClipboard(fragment.getActivity(), ApiUrls.wapUserHomePageUrl(fragment.user
        .getId()));
    ToastUtil.showShort("复制链接成功！");
    dialog.dismiss();
  }

}
