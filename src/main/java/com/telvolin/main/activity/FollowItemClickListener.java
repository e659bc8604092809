/*
 * Click handler for a follow row's info button; it posts a CancelFollowEvent carrying that row's
 * rule id on the main bus for the dialog handler.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.BusHolder;
import com.telvolin.main.args.CancelFollowEvent;

class FollowItemClickListener implements View.OnClickListener {
    final FollowsAdapter adapter;
    final int position;

    FollowItemClickListener(FollowsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The rule is looked up by position at click time, so the adapter's list must still hold
        // that index.
        BusHolder.mainBus.post(CancelFollowEvent.of(adapter.rules.get(position).getId()));
    }
}
