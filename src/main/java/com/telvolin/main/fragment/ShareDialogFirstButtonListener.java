/*
 * Click handler for the first share-dialog button: closes the dialog, then shares the launcher
 * icon, app name, a fixed slogan and a fixed home-page link via WeChatShare.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.R;
import com.telvolin.WeChatShare;

class ShareDialogFirstButtonListener implements OnClickListener {
    final AlertDialog shareDialog;
    final FollowsEventHandler handler;

    ShareDialogFirstButtonListener(FollowsEventHandler followsEventHandler, AlertDialog alertDialog) {
        this.handler = followsEventHandler;
        this.shareDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.shareDialog.dismiss();
        // Passes false for the boolean flag; ShareDialogSecondButtonListener is identical apart
        // from passing true.
        WeChatShare.shareResourceImage(this.handler.fragment.getActivity(), R.drawable.ic_launcher, this.handler.fragment.getString(R.string.app_name), "和全国二手车商做买卖，就是这么简单！",
                false, "http://m.app.example/wap/application/home");
    }
}
