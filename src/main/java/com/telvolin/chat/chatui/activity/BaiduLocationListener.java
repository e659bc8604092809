/*
 * Feeds location fixes from the Baidu location client into the map screen. Each non-null fix
 * enables the send button and closes the waiting dialog. A fix that differs from the last stored
 * one replaces it, becomes the only marker on the overlay, and re-centres the map at zoom 17. The
 * last fix lives in a static field of BaiduMapActivity, so the listener and the activity read the
 * same value.
 */
package com.telvolin.chat.chatui.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.easemob.util.EMLog;

public class BaiduLocationListener implements BDLocationListener {
    final BaiduMapActivity activity;

    public BaiduLocationListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Receive Location
        if (location != null) {
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            activity.sendButton.setEnabled(true);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            // 更新坐标
            if (BaiduMapActivity.lastLocation != null && BaiduMapActivity.lastLocation.getLatitude() == location.getLatitude() && BaiduMapActivity.lastLocation.getLongitude() == location.getLongitude()) {
                Log.d("map", "same location, skip refresh");
            } else {
                // Only an exact match of both latitude and longitude counts as the same fix, so
                // any change at all replaces the stored location and redraws the map.
                BaiduMapActivity.lastLocation = location;
                // 显示当前位置
                GeoPoint loc = new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6));
                // GeoPoint takes integer microdegrees, so degrees are multiplied by 1e6 and
                // truncated; a latitude of 39.915 becomes 39915000.
                EMLog.d("map", "GCJ-02 loc:" + loc);
                // 转换成百度坐标
                GeoPoint bdLoc = CoordinateConvert.fromGcjToBaidu(loc);
                EMLog.d("map", "converted BD-09 loc:" + bdLoc);
                OverlayItem overlayitem = new OverlayItem(bdLoc, "title", location.getAddrStr());
                // Clearing the overlay first leaves a single marker, the newest position, on the
                // map.
                activity.overlay.removeAll();
                activity.overlay.addItem(overlayitem);
                BaiduMapActivity.mapView.getController().setZoom(17);
                BaiduMapActivity.mapView.refresh();
                activity.mapController.animateTo(bdLoc);// 将给定的点作为地图中心显示
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
