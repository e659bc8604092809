/*
 * Tab row of the follows screen, with a label and a new-item badge for each tab. Clicking a tab
 * posts a SwitchFollowsTabEvent, highlightTab recolours the two labels, and refreshTabCounts reads
 * the new-item counts from PrefStore into the badges. A bus subscriber built around this view is
 * registered only while the view is attached to a window, and the counts are read again each time
 * the window gains focus.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.main.args.SwitchFollowsTabEvent;

public class FollowsTabContainer extends LinearLayout implements OnClickListener{

	/**
	 * Two tabs, shared with the pager host and the indicator bar, which map them to pages and
	 * indicators through switch statements.
	 */
	public enum FollowsTab{
		SUBSCRIBE_CARS,

		FRIEND_TRENDS;
	}

	private View subscribeTab;
	private View friendTrendsTab;
	private TextView subscribeLabel;
	private TextView friendTrendsLabel;
	private TextView subscribeBadge;
	private TextView friendTrendsBadge;
	/**
	 * Created once with the view; it is registered on attach and unregistered on detach, so it
	 * receives bus events only while the view is in a window.
	 */
	private FollowsTabEventSubscriber busSubscriber = new FollowsTabEventSubscriber(this);

	public FollowsTabContainer(Context context) {
		this(context, null);
	}

	public FollowsTabContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void refreshTabCounts(){
		Logger.logInfo("5-----FollowsTabContainer--------------------RefreshTabsCountEvent");
		Logger.logInfo("----------Preferences.getNewFriendTrendsCount()::"+PrefStore.getNewFriendTrendsCount()
				+"----------Preferences.getNewSubscribeCount()::"+PrefStore.getNewSubscribeCount());
		int friendTrendsCount = PrefStore.getNewFriendTrendsCount();
		// One upper limit, read once, applies to both badges.
		int maxCount = PrefStore.getFollowsCount();

		// a badge is shown only for counts in (0, maxCount]
		if(friendTrendsCount>maxCount || friendTrendsCount<=0){
			friendTrendsBadge.setVisibility(GONE);
		}else{
			friendTrendsBadge.setVisibility(VISIBLE);
		}
		// The text is set whatever the visibility. For example, with maxCount 99 a count of 5
		// shows "5", while 0 or 120 hides the badge but still stores the number.
		friendTrendsBadge.setText(String.valueOf(friendTrendsCount));

		int subscribeCount = PrefStore.getNewSubscribeCount();

		if(subscribeCount>maxCount || subscribeCount<=0){
			subscribeBadge.setVisibility(GONE);
		}else{
			subscribeBadge.setVisibility(VISIBLE);
		}
		subscribeBadge.setText(String.valueOf(subscribeCount));
	}



	public void highlightTab(FollowsTab tab){

		// One label gets the highlight colour and the other gets the normal colour, so exactly one
		// tab looks selected.
		switch(tab){
		case SUBSCRIBE_CARS:
			subscribeLabel.setTextColor(Color.parseColor("#2e96c2"));
			friendTrendsLabel.setTextColor(Color.parseColor("#404040"));
			break;
		case FRIEND_TRENDS:
			subscribeLabel.setTextColor(Color.parseColor("#404040"));
			friendTrendsLabel.setTextColor(Color.parseColor("#2e96c2"));
			break;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		BusHolder.mainBus.register(busSubscriber);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
		case R.id.subscribe_cars_tab:
			BusHolder.mainBus.post( SwitchFollowsTabEvent.of(FollowsTab.SUBSCRIBE_CARS));
			break;
		case R.id.friend_trends_tab:
			BusHolder.mainBus.post( SwitchFollowsTabEvent.of(FollowsTab.FRIEND_TRENDS));
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		BusHolder.mainBus.unregister(busSubscriber);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		subscribeTab = findViewById(R.id.subscribe_cars_tab);
		subscribeTab.setOnClickListener(this);
		friendTrendsTab = findViewById(R.id.friend_trends_tab);
		friendTrendsTab.setOnClickListener(this);
		subscribeLabel = (TextView)findViewById(R.id.subscribe_cars_label);
		friendTrendsLabel = (TextView)findViewById(R.id.friend_trends_label);
		subscribeBadge = (TextView)findViewById(R.id.subscribe_cars_badge);
		friendTrendsBadge = (TextView)findViewById(R.id.friend_trends_badge);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Only gaining focus refreshes the counts; losing focus leaves the badges as they are.
		if(hasFocus==true){
			refreshTabCounts();
		}
	}



}
