/*
 * Click handler for the second share-dialog button: dismisses the dialog and shares the same icon,
 * app name, slogan and link as the first button.
 */
package com.telvolin.main.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.telvolin.R;
import com.telvolin.WeChatShare;

class ShareDialogSecondButtonListener implements OnClickListener {
    final AlertDialog shareDialog;
    final FollowsEventHandler handler;

    ShareDialogSecondButtonListener(FollowsEventHandler followsEventHandler, AlertDialog alertDialog) {
        this.handler = followsEventHandler;
        this.shareDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.shareDialog.dismiss();
        // The only difference from ShareDialogFirstButtonListener is true for the boolean flag.
        WeChatShare.shareResourceImage(this.handler.fragment.getActivity(), R.drawable.ic_launcher, this.handler.fragment.getString(R.string.app_name), "和全国二手车商做买卖，就是这么简单！",
                true, "http://m.app.example/wap/application/home");
    }
}
