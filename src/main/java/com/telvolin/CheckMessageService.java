/*
 * Background check of friend-trend and subscription counts, run on the IntentService worker
 * thread. When a phone number and login token are saved, it requests friend car sources;
 * FriendTrendCallback stores that count and calls loadSubscribes, whose SubscribeCountCallback
 * stores the subscription count and broadcasts a tab refresh.
 */
package com.telvolin;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.telvolin.main.http.HttpManager;

/**
 * 检查好友动态和订阅数量
 * 
 *
 */
public class CheckMessageService extends IntentService {

    /**
     * A single object handed to both requests; what HttpManager does with it is up to HttpManager.
     */
    private Object requestLock = new Object();

    public CheckMessageService() {
        super(CheckMessageService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without both saved credentials nothing is requested.
        if (!TextUtils.isEmpty(PrefStore.getPhoneNumber()) && !TextUtils.isEmpty(PrefStore.getLoginToken())) {
            Logger.logDebug("===========onHandleIntent");
            loadFriendTrends();
        }
    }

    private void loadFriendTrends() {
        String phoneNumber = PrefStore.getPhoneNumber();
        String loginToken = PrefStore.getLoginToken();
        String page = String.valueOf(1);
        Logger.logInfo("--------------------------CheckMessageService ----------loadFriendTrends");

        FriendTrendCallback callback = new FriendTrendCallback(this);
        HttpManager.getInstance().getFriendCarSourceList(phoneNumber, loginToken, page, callback, requestLock);
    }

    /**
     * Called by FriendTrendCallback only after a successful friend-trend response, so
     * subscriptions are checked second.
     */
    final void loadSubscribes() {
        Logger.logInfo("--------------------------CheckMessageService ----------loadSubscribes");
        String phoneNumber = PrefStore.getPhoneNumber();
        String loginToken = PrefStore.getLoginToken();
        String page = String.valueOf(1);

        SubscribeCountCallback callback = new SubscribeCountCallback(this);
        HttpManager.getInstance().getSearchList(phoneNumber, loginToken, page, callback, requestLock);
    }
}
