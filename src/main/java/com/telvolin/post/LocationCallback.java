/*
 * Receives the location that BaiduLocationListener forwards before it stops locating.
 */
package com.telvolin.post;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocationReceived(BDLocation location);
}
