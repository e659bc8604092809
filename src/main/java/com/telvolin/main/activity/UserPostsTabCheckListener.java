/*
 * Turns a tab check in the posts screen's radio group into a page change: it shows only the
 * checked tab's indicator and moves the pager to the matching page.
 */
package com.telvolin.main.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.telvolin.R;

class UserPostsTabCheckListener implements OnCheckedChangeListener {
	private final UserPostsActivity activity;

	UserPostsTabCheckListener(UserPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids map to pages as hottest_tab 0, new_tab 1 and area_tab 2; an unknown id changes
		// nothing.
		if (checkedId == R.id.hottest_tab) {
			// Each branch leaves exactly one indicator visible.
			activity.onSaleIndicator.setVisibility(View.VISIBLE);
			activity.authingIndicator.setVisibility(View.INVISIBLE);
			activity.offlineIndicator.setVisibility(View.INVISIBLE);
			activity.pager.setCurrentItem(0);
		} else if (checkedId == R.id.new_tab) {
			activity.onSaleIndicator.setVisibility(View.INVISIBLE);
			activity.authingIndicator.setVisibility(View.VISIBLE);
			activity.offlineIndicator.setVisibility(View.INVISIBLE);
			activity.pager.setCurrentItem(1);
		} else if (checkedId == R.id.area_tab) {
			activity.onSaleIndicator.setVisibility(View.INVISIBLE);
			activity.authingIndicator.setVisibility(View.INVISIBLE);
			activity.offlineIndicator.setVisibility(View.VISIBLE);
			activity.pager.setCurrentItem(2);
		}
	}
}
