/*
 * Click listener for an image reply drawn on the right. It posts a ViewImagesEvent on the main bus
 * for its list, starting at index 0.
 */
package com.telvolin.bbs.adapter;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.ViewImagesEvent;

import java.util.List;

class RightImageClickListener implements View.OnClickListener {
    final BbsListAdapter adapter;
    final List images;

    RightImageClickListener(BbsListAdapter adapter, List images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        BusHolder.mainBus.post(ViewImagesEvent.of(images, 0));
    }
}
