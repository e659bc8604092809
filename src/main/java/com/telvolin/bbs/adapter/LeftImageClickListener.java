/*
 * Click listener for an image reply drawn on the left. It posts a ViewImagesEvent on the main bus
 * for the list it was given, starting at the first entry.
 */
package com.telvolin.bbs.adapter;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.ViewImagesEvent;

import java.util.List;

class LeftImageClickListener implements View.OnClickListener {
    final BbsListAdapter adapter;
    final List images;

    LeftImageClickListener(BbsListAdapter adapter, List images) {
        super();
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        BusHolder.mainBus.post(ViewImagesEvent.of(images, 0));
    }
}
