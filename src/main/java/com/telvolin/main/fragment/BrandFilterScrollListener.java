/*
 * Slides the owning BrandFilterFragment's empty view out when the user starts dragging its list.
 * HideViewAnimationListener then hides that view as soon as the animation starts. onScroll does
 * nothing, so only the change into the touch-scroll state has any effect.
 */
package com.telvolin.main.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.telvolin.R;
import com.telvolin.common.AnimationQueue;

class BrandFilterScrollListener implements AbsListView.OnScrollListener {

  /**
   * Also read by HideViewAnimationListener, which reaches the same emptyView through this field.
   */
  final BrandFilterFragment fragment;

  BrandFilterScrollListener(BrandFilterFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Only the touch-drag state triggers the slide; fling and idle are ignored. A view that is
    // already hidden is not animated again.
    if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
      if(fragment.emptyView.getVisibility() == View.VISIBLE){
        AnimationQueue queue = new AnimationQueue(fragment.getActivity());
        Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_left_out);
        queue.add(fragment.emptyView, anim, new HideViewAnimationListener(this));
        queue.start();
      }
    }
  }
}
