/*
 * On any received broadcast, creates a WeChat API client and registers the app id with it; nothing
 * is kept afterwards.
 */
package com.telvolin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信注册Receiver
 * 
 *
 */
public class WXAppRegister extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // 将该appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }
}
