/*
 * Pager adapter over a fixed list of prebuilt page views. Each page view is its own key object:
 * instantiateItem inserts it at child index 0 and returns it, destroyItem removes the same view,
 * and isViewFromObject compares by identity.
 */
package com.telvolin.main.view.cars;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.Logger;

import java.util.List;

class BrandPagerAdapter extends PagerAdapter {

	final FilterBrandView filterBrandView;
	private List<View> pages;

	/**
	 * The raw List is stored as given rather than copied; its elements must be Views and its size
	 * fixes getCount.
	 */
	public BrandPagerAdapter(FilterBrandView filterBrandView, List pages) {
		this.filterBrandView = filterBrandView;
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger.logDebug("======position = " + position);
		container.addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
