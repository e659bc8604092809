// Stand-in for the Baidu map SDK's marker overlay (a map renderer; outside code, no registry serves
// it): it keeps the items; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final ArrayList<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public boolean removeAll() {
        items.clear();
        return true;
    }

    public ArrayList<Item> getAllItem() {
        return new ArrayList<Item>(items);
    }
}
