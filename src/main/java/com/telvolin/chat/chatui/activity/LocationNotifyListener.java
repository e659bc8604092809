/*
 * Position-alert listener for the Baidu location client; its onNotify is empty, so distance alerts
 * have no effect.
 */
package com.telvolin.chat.chatui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDNotifyListener;

public class LocationNotifyListener extends BDNotifyListener {
    @Override
    public void onNotify(BDLocation mlocation, float distance) {

    }
}
