// Stand-in for the Baidu map SDK's marker item (outside code, no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
    private final GeoPoint point;
    private final String title;
    private final String snippet;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public GeoPoint getPoint() {
        return point;
    }

    @Override
    public String toString() {
        return "OverlayItem[" + point + "," + title + "," + snippet + "]";
    }
}
