/*
 * Click handler that only finishes the main guide activity; it holds no other state.
 */
package com.telvolin.main.activity;

import android.view.View;

class GuideFinishClickListener implements View.OnClickListener {
    final MainGuideActivity activity;

    GuideFinishClickListener(MainGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
