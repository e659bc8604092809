/*
 * Reports Baidu map engine state on the map screen. A connection failure and a network data error
 * each show a long toast. A permission denial is written to the error log, and all other codes are
 * ignored.
 */
package com.telvolin.chat.chatui.activity;

import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MKEvent;

class MapNetworkListener implements MKGeneralListener {
    final BaiduMapActivity activity;

    MapNetworkListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetNetworkState(int iError) {
        if (iError == MKEvent.ERROR_NETWORK_CONNECT) {
            Toast.makeText(activity, "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
        } else if (iError == MKEvent.ERROR_NETWORK_DATA) {
            Toast.makeText(activity, "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError) {
        if (iError == MKEvent.ERROR_PERMISSION_DENIED) {
            // 授权Key错误：
            Log.e("map", "permissio denied. check your app key");
        }
    }
}
