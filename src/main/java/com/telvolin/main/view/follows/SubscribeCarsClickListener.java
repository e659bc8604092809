/*
 * Ignores both the clicked view and the SubscribeCarsView it holds, and posts a fresh
 * OpenSubscribeFilterEvent on the main bus for whichever subscriber listens for it.
 */
package com.telvolin.main.view.follows;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.OpenSubscribeFilterEvent;

class SubscribeCarsClickListener implements View.OnClickListener {

    final SubscribeCarsView subscribeCarsView;

    SubscribeCarsClickListener(SubscribeCarsView subscribeCarsView) {
        this.subscribeCarsView = subscribeCarsView;
    }

    @Override
    public void onClick(View v) {
        BusHolder.mainBus.post(OpenSubscribeFilterEvent.create());
    }
}
