/*
 * Handles the result of sending a reply from the detail screen. The send button becomes clickable
 * again on every outcome. A forbidden error opens login. A 200 clears the input, reloads replies
 * through loadPage() and scrolls to the last item; any other code logs the status and shows a
 * failure toast.
 */
package com.telvolin.bbs;

import android.content.Intent;

import com.telvolin.Logger;
import com.telvolin.common.ToastUtil;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.http.HttpError;
import com.telvolin.main.http.ResponseCallback;
import com.telvolin.main.http.response.TelvolinHttpResponse;

class ReplyPostCallback implements ResponseCallback {
    final BBSDetailsActivity activity;

    ReplyPostCallback(BBSDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpError err) {
        activity.sendButton.setClickable(true);
        if(err.isForbidden()){
            ToastUtil.showShort("该账号已在其他设备登录");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onSuccess(TelvolinHttpResponse resp) {
        activity.sendButton.setClickable(true);
        int statusCode = resp.responseHeader.code;
        if (statusCode == 200) {
            ToastUtil.showShort("帖子回复成功");
            activity.replyEdit.setText("");
            activity.loadPage();
            // Scrolls by the adapter's count as it stands when this line runs.
            activity.listView.setSelection(activity.adapter.getCount() - 1);
        } else {
            Logger.logInfo("replayTopic Status:" + statusCode);
            ToastUtil.showShort("帖子回复失败");
        }
    }
}
