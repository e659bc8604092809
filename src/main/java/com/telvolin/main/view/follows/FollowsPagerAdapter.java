/*
 * Hands a ViewPager a fixed list of prebuilt page views. Each page object is the View itself:
 * instantiateItem adds the view to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem only removes the view from the container.
 */
package com.telvolin.main.view.follows;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class FollowsPagerAdapter extends PagerAdapter {

    final FollowsFragmentView fragmentView;

    private List<View> pageViews;

    public FollowsPagerAdapter(FollowsFragmentView fragmentView, List pages) {
        this.fragmentView = fragmentView;
        // The caller's list is kept by reference, so getCount follows later changes to it, but the
        // pager only notices them after notifyDataSetChanged.
        pageViews = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position), 0);
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
