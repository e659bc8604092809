/*
 * Closes the share dialog, then shares the shown user's home page link with avatar, real name and
 * a company or slogan line through WeChatShare.shareUrlImage, passing true as its fifth argument;
 * ShareWeChatClickListener does the same with false.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;

class ShareMomentsClickListener implements View.OnClickListener {

    final UserHomePageClickListener handler;
    final AlertDialog dialog;

    ShareMomentsClickListener(UserHomePageClickListener handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        String company = handler.activity.user.getComany();
        String slogan = handler.activity.user.getSlogan();
        StringBuilder text = new StringBuilder();
        // The text is the slogan alone, the company alone, or company, newline and slogan; with
        // both empty it stays empty. For example company A with an empty slogan gives just A.
        if (TextUtils.isEmpty(company) && !TextUtils.isEmpty(slogan)) {
            text.append(slogan);
        } else if (!TextUtils.isEmpty(company) && TextUtils.isEmpty(slogan)) {
            text.append(company);
        } else if (!TextUtils.isEmpty(company) && !TextUtils.isEmpty(slogan)) {
            text.append(company);
            text.append("\n");
            text.append(slogan);
        }
        WeChatShare.shareUrlImage(
                handler.activity, handler.activity.user.getAvatarUrl(),
                handler.activity.user.getRealName(), text.toString(), true,
                ApiUrls.wapUserHomePageUrl(handler.activity.user.getId()));
    }

}
