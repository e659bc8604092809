/*
 * Back button handler for the subscription guide screen: a click finishes SubscribeGuideActivity.
 */
package com.telvolin.main.activity;

import android.view.View;

class SubscribeGuideBackListener implements View.OnClickListener {
    final SubscribeGuideActivity activity;

    SubscribeGuideBackListener(SubscribeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
