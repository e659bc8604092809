/*
 * Hides the BrandFilterFragment's empty view as soon as the slide-out animation starts. It reaches
 * that view through the BrandFilterScrollListener that created this listener.
 */
package com.telvolin.main.fragment;

import android.view.View;
import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class HideViewAnimationListener extends AnimationListenerAdapter {
    final BrandFilterScrollListener scrollListener;

    HideViewAnimationListener(BrandFilterScrollListener scrollListener) {
      super();
      this.scrollListener = scrollListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      scrollListener.fragment.emptyView.setVisibility(View.GONE);
    }
  }
