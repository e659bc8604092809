// Stand-in for the Baidu location SDK's distance-notification listener (outside code, no registry
// serves it).
package com.baidu.location;

public abstract class BDNotifyListener {
    public void onNotify(BDLocation location, float distance) {
    }
}
