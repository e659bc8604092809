/*
 * Listener for the slide-in of BrandFilterSubscriber's emptyView; it makes the view VISIBLE at
 * animation start so the slide is drawn.
 */
package com.telvolin.main.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class ShowAnimationListener extends AnimationListenerAdapter {
    final BrandFilterSubscriber outer;

    ShowAnimationListener(BrandFilterSubscriber subscriber) {
        outer = subscriber;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        outer.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
