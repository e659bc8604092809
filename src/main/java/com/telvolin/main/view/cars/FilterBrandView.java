/*
 * Brand filter panel with six radio tabs over a pager of six FilterBrandItemView pages, one per
 * car type in the order ALL, CAR, SUV, VAN, SPORTS, COACH. Checking a tab moves the pager to the
 * page at the same index, and tapping the panel outside its children posts CloseFilterEvent. A
 * BrandFilterEventHandler bound to this view listens on the main bus between attach and detach.
 * onFinishInflate builds every page and ends by checking the first tab.
 */
package com.telvolin.main.view.cars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.widget.MyViewPager;
import com.telvolin.common.widget.SlidingPageIndicator;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.enums.CarType;

import java.util.ArrayList;
import java.util.List;

public class FilterBrandView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private RadioButton brandTabOne;
	private RadioButton brandTabTwo;
	private RadioButton brandTabThree;
	private RadioButton brandTabFour;
	private RadioButton brandTabFive;
	private RadioButton brandTabSix;
	private MyViewPager viewPager;
	private SlidingPageIndicator pageIndicator;

	public FilterBrandView(Context context) {
		this(context, null);
	}

	public FilterBrandView(Context context,AttributeSet attrs){
		super(context,attrs);  
	}
	
	/**
	 * Created with this view during construction, and registered on attach and unregistered on
	 * detach, so it receives events only while the view is attached.
	 */
	private BrandFilterEventHandler eventListener = new BrandFilterEventHandler(this);
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(eventListener);
	}
	


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Logger.logDebug("========checkid = "+checkedId);
		// Tab ids map to page indexes 0 to 5 in the order the pages are added in onFinishInflate;
		// for example, brand_fragment_tab_three selects index 2, the SUV page.
		switch (checkedId) {
		case R.id.brand_fragment_tab_one:
			viewPager.setCurrentItem(0);
			break;
		case R.id.brand_fragment_tab_two:
			viewPager.setCurrentItem(1);
			break;
		case R.id.brand_fragment_tab_three:
			viewPager.setCurrentItem(2);
			break;
		case R.id.brand_fragment_tab_four:
			viewPager.setCurrentItem(3);
			break;
		case R.id.brand_fragment_tab_five:
			viewPager.setCurrentItem(4);
			break;
		case R.id.brand_fragment_tab_six:
			viewPager.setCurrentItem(5);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		BusHolder.mainBus.post(CloseFilterEvent.of(true));
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BusHolder.mainBus.unregister(eventListener);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tabGroup = (RadioGroup) findViewById(R.id.brand_fragment_tab_groups);
		// The listener is set before the pager is found, which works because no tab is checked
		// until the end of this method.
		tabGroup.setOnCheckedChangeListener(this);
		brandTabOne = (RadioButton) findViewById(R.id.brand_fragment_tab_one);
		brandTabTwo = (RadioButton) findViewById(R.id.brand_fragment_tab_two);
		brandTabThree = (RadioButton) findViewById(R.id.brand_fragment_tab_three);
		brandTabFour = (RadioButton) findViewById(R.id.brand_fragment_tab_four);
		brandTabFive = (RadioButton) findViewById(R.id.brand_fragment_tab_five);
		brandTabSix = (RadioButton) findViewById(R.id.brand_fragment_tab_six);
		pageIndicator = (SlidingPageIndicator) findViewById(R.id.top_indicator);

		viewPager = (MyViewPager) findViewById(R.id.pager);
		// Paging is switched off on the pager, so pages here change through the tab group's
		// onCheckedChanged.
		viewPager.setPagingEnbaled(false);

		List<View> views = new ArrayList<View>();

		// setCarType follows each inflation because FilterBrandItemView builds its lists only
		// there.
		FilterBrandItemView allView = (FilterBrandItemView) View.inflate(getContext(), R.layout.brand_list_item_view, null);
		allView.setCarType(CarType.ALL);
		
		FilterBrandItemView carView = (FilterBrandItemView) View.inflate(getContext(), R.layout.brand_list_item_view, null);
		carView.setCarType(CarType.CAR);
		FilterBrandItemView suvView = (FilterBrandItemView)View.inflate(getContext(), R.layout.brand_list_item_view, null);
		suvView.setCarType(CarType.SUV);
		FilterBrandItemView vanView = (FilterBrandItemView)View.inflate(getContext(), R.layout.brand_list_item_view, null);
		vanView.setCarType(CarType.VAN);
		FilterBrandItemView sportsView = (FilterBrandItemView)View.inflate(getContext(), R.layout.brand_list_item_view, null);
		sportsView.setCarType(CarType.SPORTS);
		FilterBrandItemView coachView = (FilterBrandItemView)View.inflate(getContext(), R.layout.brand_list_item_view, null);
		coachView.setCarType(CarType.COACH);
		
		views.add(allView);
		views.add(carView);
		views.add(suvView);
		views.add(vanView);
		views.add(sportsView);
		views.add(coachView);
		
		
		// Page positions follow the order of the views list, which must match the tab mapping in
		// onCheckedChanged.
		viewPager.setAdapter(new BrandPagerAdapter(FilterBrandView.this, views));
		pageIndicator.setViewPager(viewPager);
		
		// Checking the first tab runs onCheckedChanged through the group, which moves the pager to
		// page 0 now that the adapter is set.
		brandTabOne.setChecked(true);
		setOnClickListener(this);
	}
}
