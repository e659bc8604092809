/*
 * Supplies a ViewPager with a fixed list of prebuilt page views owned by the welcome screen. Each
 * page's key object is the view itself, so adding, removing and matching pages all work on the
 * same list entries by position.
 */
package com.telvolin;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.common.widget.SectionPositionMapper;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter implements SectionPositionMapper
{
	final WelcomeActivity activity;
	private List<View> views;

	public GuidePagerAdapter(WelcomeActivity activity, List views)
	{
		this.activity = activity;
		this.views = views;
	}
	

	/**
	 * Returns the same drawable resource id for every position.
	 */
	public int getSectionForPosition(int position)
	{
		return R.drawable.welcome2;
	}
	
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(this.views.get(position));
	}

	public int getCount()
	{
		return this.views.size();
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		
		container.addView(this.views.get(position), 0);
		return this.views.get(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
