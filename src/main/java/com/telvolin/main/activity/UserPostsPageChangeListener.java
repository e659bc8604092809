/*
 * Keeps the posts tabs in step with the pager: selecting page 0, 1 or 2 checks the matching tab,
 * reloads that page's fragment and logs a page-show analytics event.
 */
package com.telvolin.main.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import com.telvolin.main.analytics.AnalyticsHelper;

class UserPostsPageChangeListener implements OnPageChangeListener {
	private final UserPostsActivity activity;

	UserPostsPageChangeListener(UserPostsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll state and offsets are not used; only the final selection matters.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 2 do nothing; pages map to on sale, authing and offline, as in
		// UserPostsTabCheckListener.
		switch (position) {
		case 0:
			activity.onSaleTab.setChecked(true);
			activity.onSaleFragment.reload(activity);
			AnalyticsHelper.onEventWithType(activity,
					"cheYuanGuanLiPageShow", "在售页面");
			break;
		case 1:
			activity.authingTab.setChecked(true);
			activity.authingFragment.reload(activity);
			AnalyticsHelper.onEventWithType(activity,
					"cheYuanGuanLiPageShow", "审核中页面");
			break;
		case 2:
			activity.offlineTab.setChecked(true);
			activity.offlineFragment.reload(activity);
			AnalyticsHelper.onEventWithType(activity,
					"cheYuanGuanLiPageShow", "下架页面");
			break;
		}
	}
}
