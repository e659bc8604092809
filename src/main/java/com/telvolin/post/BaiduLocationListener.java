/*
 * Forwards the first location fix from the Baidu SDK to the owning LocationHelper's callback and
 * then stops locating, so each run delivers one fix.
 */
package com.telvolin.post;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class BaiduLocationListener implements BDLocationListener {
    final LocationHelper owner;

    BaiduLocationListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // With no callback set, fixes are ignored and locating keeps running.
        if (owner.callback != null) {
            owner.callback.onLocationReceived(location);
            owner.stopLocating();
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }
}
