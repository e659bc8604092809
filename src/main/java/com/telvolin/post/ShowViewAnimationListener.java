/*
 * Makes the model panel visible as soon as its animation starts, so the panel is shown while it
 * animates in.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class ShowViewAnimationListener extends AnimationListenerAdapter {
    final BrandSelectorActivity activity;

    ShowViewAnimationListener(BrandSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.modelPanel.setVisibility(View.VISIBLE);
    }
}
