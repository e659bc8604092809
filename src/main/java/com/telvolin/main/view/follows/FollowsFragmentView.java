/*
 * Hosts the follows screen: a ViewPager with the subscribed-cars page at index 0 and the
 * friend-trends page at index 1, plus a tab container and an indicator bar kept in step with it.
 * Swiping to a page posts a SwitchFollowsTabEvent. setCurrentTab highlights the tab, moves the
 * indicator and selects the matching page. The remaining public methods forward loading, refresh,
 * load-more, adapter and count calls to the page view they belong to.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.main.adapter.PostListAdapter;
import com.telvolin.main.args.SwitchFollowsTabEvent;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

import java.util.ArrayList;
import java.util.List;

public class FollowsFragmentView extends RelativeLayout implements OnPageChangeListener{

	private ViewPager viewPager;
	private FollowsTabContainer tabContainer;
	private FollowsTabSelector tabSelector;

	private FriendTrendsView friendTrendsView;
	private SubscribeCarsView subscribeCarsView;

	public FollowsFragmentView(Context context) {
		this(context,null);
	}

	public FollowsFragmentView(Context context, AttributeSet attrs) {
		this(context,attrs, 0);
	}

	public FollowsFragmentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int position) {

		// This index-to-tab mapping must match the order of the views list built in
		// onFinishInflate; any other index posts nothing.
		switch (position){
		case 0:
			BusHolder.mainBus.post( SwitchFollowsTabEvent.of(FollowsTab.SUBSCRIBE_CARS));
			break;
		case 1:
			BusHolder.mainBus.post( SwitchFollowsTabEvent.of(FollowsTab.FRIEND_TRENDS));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Logger.logInfo("FollowsFragmentView----------onFinishInflate");

		tabContainer = (FollowsTabContainer)findViewById(R.id.tab_container);
		tabSelector = (FollowsTabSelector)findViewById(R.id.tab_selector);
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		viewPager.setOnPageChangeListener(this);
		// Both pages are inflated here with no parent and handed to the pager adapter, rather than
		// found in this layout.
		friendTrendsView =(FriendTrendsView)View.inflate(getContext(), R.layout.follows_friend_trends ,null);
		subscribeCarsView =(SubscribeCarsView)View.inflate(getContext(), R.layout.follows_subscribe_cars ,null);

		// The list order fixes the page indexes (0 subscribed cars, 1 friend trends), and
		// onPageSelected, setCurrentTab and getCurrentTab all rely on it.
		List<View> views = new ArrayList<View>();
		views.add(subscribeCarsView);
		views.add(friendTrendsView);

		viewPager.setAdapter(new FollowsPagerAdapter(this,views));
	}

	public void setCurrentTab(FollowsTab tab){
		tabContainer.highlightTab(tab);
		tabSelector.moveIndicator(tab);

		// If this changes the current page, ViewPager reports the change through onPageSelected,
		// which posts a SwitchFollowsTabEvent for the same tab.
		switch (tab){
		case FRIEND_TRENDS:
			viewPager.setCurrentItem(1);
			break;
		case SUBSCRIBE_CARS:
			viewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}

	public void hideFriendTrendsLoading(){
		friendTrendsView.hideLoading();
	}

	public void hideSubscribeCarsLoading(){
		subscribeCarsView.hideLoading();
	}

	public void setSubscripteRulesCount(int subscripteRulesCount){
		subscribeCarsView.setSubscripteRulesCount(subscripteRulesCount);
	}

	public void setFriendTrendsListAdapter(PostListAdapter adapter){
		friendTrendsView.setFriendTrendsListAdapter(adapter);
	}

	public void setSubscribeCarsListAdapter(PostListAdapter adapter){
		subscribeCarsView.setSubscribeCarsListAdapter(adapter);
	}

	public void stopFriendTrendsRefresh(){
		friendTrendsView.stopRefresh();
	}

	public void stopFriendTrendsLoadMore(){
		friendTrendsView.stopLoadMore();
	}

	public void stopSubscribeCarsRefresh(){
		subscribeCarsView.stopRefresh();
	}

	public void stopSubscribeCarsLoadMore(){
		subscribeCarsView.stopLoadMore();
	}

	public FollowsTab getCurrentTab(){
		// Any item other than 0 counts as friend trends: item 1 returns FRIEND_TRENDS and item 0
		// returns SUBSCRIBE_CARS.
		FollowsTab tab = FollowsTab.FRIEND_TRENDS;
		if(viewPager.getCurrentItem()==0){
			tab = FollowsTab.SUBSCRIBE_CARS;
		}
		return tab;
	}

	public ListAdapter getFriendTrendsListAdapter(){
		return friendTrendsView.getFriendTrendsListAdapter();
	}

	public ListAdapter getSubscribeCarsListAdapter(){
		return subscribeCarsView.getSubscribeCarsListAdapter();
	}

	/**
	 * Forwards to the page's setPullDownEnabled, which passes the flag on to setPullLoadEnable.
	 */
	public void setPullDownFriendTrendsEnabled(boolean enable){
		friendTrendsView.setPullDownEnabled(enable);
	}

	public void setPullDownSubscripteRulesEnabled(boolean enable){
		subscribeCarsView.setPullDownEnabled(enable);
	}



}
