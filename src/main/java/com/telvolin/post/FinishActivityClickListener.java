/*
 * Finishes the brand selector activity on click, without setting a result here.
 */
package com.telvolin.post;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final BrandSelectorActivity activity;

    FinishActivityClickListener(BrandSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
