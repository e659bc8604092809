/*
 * On click, closes the share dialog and shares the post's detail-page link to WeChat with a title,
 * a description and the first image.
 */
package com.telvolin.main.fragment.user;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;
import com.telvolin.main.model.Post;

class ShareToWeChatListener implements View.OnClickListener {
    final OnSaleEventHandler owner;
    final AlertDialog dialog;
    final Post post;

    ShareToWeChatListener(OnSaleEventHandler eventHandler, AlertDialog wechatShareDialog, Post sharePost) {
        owner = eventHandler;
        dialog = wechatShareDialog;
        post = sharePost;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String title = post.getCar().getManufacturer() + " " + post.getCar().getSeries();
        // With year 2015, month 6 and mileage 3.5, the text starts "上牌2015年6月  3.5万公里" and then
        // adds the emission standard and sales name, each after two spaces.
        String description = "上牌" + post.getRegisteredYear()
                + "年" + post.getRegisteredMonth() + "月" + "  "
                + post.getMileage() + "万公里" + "  " + post.getEmissionStandard()
                + "  " + post.getCar().getSalesName();
        // get(0) requires at least one image URL; false is the only argument that differs from the
        // Moments listener's call.
        WeChatShare.shareUrlImage(owner.fragment.getActivity(), post.getImageUrls().get(0),
                title, description, false, ApiUrls.wapCarSourceDetailUrl(post.getId()));
    }
}
