/*
 * Hides the model panel as soon as its animation starts, setting it GONE rather than waiting for
 * the animation to end.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class HideViewAnimationListener extends AnimationListenerAdapter {
    final BrandSelectorActivity activity;

    HideViewAnimationListener(BrandSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.modelPanel.setVisibility(View.GONE);
    }
}
