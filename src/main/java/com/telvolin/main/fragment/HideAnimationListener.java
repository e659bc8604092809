/*
 * Listener for the slide-out of BrandFilterSubscriber's emptyView; it sets the view to GONE as
 * soon as the animation starts, not when it ends.
 */
package com.telvolin.main.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class HideAnimationListener extends AnimationListenerAdapter {
    final BrandFilterSubscriber outer;

    HideAnimationListener(BrandFilterSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        outer.fragment.emptyView.setVisibility(View.GONE);
    }
}
