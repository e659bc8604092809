// Stand-in for the Baidu map SDK's engine manager (a map renderer; outside code, no registry serves
// it). There is no map engine or key check here, so the listener never hears of an error.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private MKGeneralListener listener;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
