/*
 * Shows a user's posts in three swipeable tabs (on sale, under review and taken offline), each a
 * fragment built for the user id from the intent. All setup happens in loadData, and the other
 * base-class hooks are left empty. The radio group and the pager each get their own listener. The
 * bus subscriber is active only between onResume and onPause, and onDestroy cancels tagged
 * requests and stops the queue.
 */
package com.telvolin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.R;
import com.telvolin.common.ImageManager;
import com.telvolin.main.fragment.user.AuthingFragment;
import com.telvolin.main.fragment.user.OfflineFragment;
import com.telvolin.main.fragment.user.OnSaleFragment;

import java.util.ArrayList;
import java.util.List;

public class UserPostsActivity extends TelvolinBaseFragmentActivity {
	/**
	 * Static, so every instance of this screen shares it, but each instance cancels it only on its
	 * own queue in onDestroy.
	 */
	private static final Object requestTag = new Object();
	private RequestQueue requestQueue;
	private RadioGroup tabGroup;
	RadioButton onSaleTab;
	RadioButton authingTab;
	RadioButton offlineTab;
	View onSaleIndicator;
	View authingIndicator;
	View offlineIndicator;

	OnSaleFragment onSaleFragment;
	OfflineFragment offlineFragment;
	AuthingFragment authingFragment;
	
	private View.OnClickListener backClickListener = new UserPostsBackClickListener(this);
	private RadioGroup.OnCheckedChangeListener tabCheckListener = new UserPostsTabCheckListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new UserPostsPageChangeListener(this);
	private UserPostsEventSubscriber eventListener = new UserPostsEventSubscriber(this);
	ViewPager pager;
	/**
	 * Holds the three pages in tab order: 0 on sale, 1 under review, 2 offline, matching the
	 * values of extra_selected_tab.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	private String userId = null;

	/**
	 * loadData builds the three pages again through newInstance, so the saved ones are not
	 * restored: the system could not create them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
	}

	/**
	 * Serves pages straight from the activity's fragments list, so the count is 3 once loadData
	 * has filled it and 0 before that.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		final UserPostsActivity activity;
		
		public MyPagerAdapter(UserPostsActivity activity, FragmentManager fm) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return activity.fragments.get(position);
		}
	}
	

	@Override
	protected void layoutContent() {
		
	}

	@Override
	protected void handleClick(View v) {

	}

	@Override
	protected void bindViews() {
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void loadData() {
		// setContentView is called here rather than in layoutContent, so every view lookup must
		// follow it in this method.
		setContentView(R.layout.activity_user_posts);
		titleBar.hide();
		requestQueue = ImageManager.createDefaultQueue(getApplicationContext());
		findViewById(R.id.seen_view).setOnClickListener(backClickListener);
		tabGroup = (RadioGroup) findViewById(R.id.hottest_new_tab_group);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);
		onSaleTab = (RadioButton) findViewById(R.id.hottest_tab);
		authingTab = (RadioButton) findViewById(R.id.new_tab);
		offlineTab = (RadioButton) findViewById(R.id.area_tab);
		
		Intent intent = getIntent();
		String onSaleCount = intent.getStringExtra("extra_onsale_count");
		String authingCount = intent.getStringExtra("extra_authing_count");
		String offlineCount = intent.getStringExtra("extra_offline_count");
		
		// An on-sale count of "12" gives the label 在售12; a missing extra leaves 在售 alone.
		onSaleTab.setText("在售" + (onSaleCount == null ? "" : onSaleCount));
		authingTab.setText("审核中" + (authingCount == null ? "" : authingCount));
		offlineTab.setText("已下架" + (offlineCount == null ? "" : offlineCount));
		
		onSaleIndicator = findViewById(R.id.hottest_indicator);
		authingIndicator = findViewById(R.id.new_indicator);
		offlineIndicator = findViewById(R.id.area_indicator);
		
		userId = getIntent().getStringExtra("extra_user_id");
		
		onSaleFragment = OnSaleFragment.newInstance(userId);
		fragments.add(onSaleFragment);
		authingFragment = AuthingFragment.newInstance(userId);
		fragments.add(authingFragment);
		offlineFragment = OfflineFragment.newInstance(userId);
		fragments.add(offlineFragment);
		pager = (ViewPager) findViewById(R.id.post_view_pager);
		// A limit equal to the page count keeps all three fragments alive, so switching tabs does
		// not recreate them.
		pager.setOffscreenPageLimit(fragments.size());
		MyPagerAdapter adapter = new MyPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// Values other than 0, 1 or 2 check no tab. Checking a tab fires tabCheckListener, which
		// was set earlier in this method.
		switch (getIntent().getIntExtra("extra_selected_tab", 0)) {
		case 0:
			onSaleTab.setChecked(true);
			break;
		case 1:
			authingTab.setChecked(true);
			break;
		case 2:
			offlineTab.setChecked(true);
			break;
		}
		// Set after the first selection, so the page shown first loads in its own onActivityCreated,
		// once its views exist; later tab changes reload through the listener.
		pager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		BusHolder.mainBus.unregister(eventListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		BusHolder.mainBus.register(eventListener);
	}
}
