/*
 * Shares the post's detail link from the dialog in the same way as ShareToWeChatListener, with the
 * same title, description and first image, but passes true to WeChatShare.
 */
package com.telvolin.main.fragment.user;

import android.app.AlertDialog;
import android.view.View;

import com.telvolin.ApiUrls;
import com.telvolin.WeChatShare;
import com.telvolin.main.model.Post;

class ShareToWeChatMomentsListener implements View.OnClickListener {
    final OnSaleEventHandler owner;
    final AlertDialog dialog;
    final Post post;

    ShareToWeChatMomentsListener(OnSaleEventHandler eventHandler, AlertDialog wechatShareDialog, Post sharePost) {
        owner = eventHandler;
        dialog = wechatShareDialog;
        post = sharePost;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The title joins manufacturer and series with one space, and the description repeats the
        // chat listener's format exactly.
        String title = post.getCar().getManufacturer() + " " + post.getCar().getSeries();
        String description = "上牌" + post.getRegisteredYear()
                + "年" + post.getRegisteredMonth() + "月" + "  "
                + post.getMileage() + "万公里" + "  " + post.getEmissionStandard()
                + "  " + post.getCar().getSalesName();
        // get(0) requires a non-empty image list; true is the only argument that differs from the
        // chat listener's call.
        WeChatShare.shareUrlImage(owner.fragment.getActivity(), post.getImageUrls().get(0),
                title, description, true, ApiUrls.wapCarSourceDetailUrl(post.getId()));
    }
}
