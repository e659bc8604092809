// Stand-in for the Baidu map SDK's general (network/permission) listener (outside code, no registry
// serves it).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
