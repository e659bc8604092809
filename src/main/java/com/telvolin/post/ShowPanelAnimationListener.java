/*
 * Makes the brand panel visible as soon as its animation starts, so the panel is shown while it
 * animates in.
 */
package com.telvolin.post;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class ShowPanelAnimationListener extends AnimationListenerAdapter {
    final BrandSelectorActivity activity;

    ShowPanelAnimationListener(BrandSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.brandPanel.setVisibility(View.VISIBLE);
    }
}
