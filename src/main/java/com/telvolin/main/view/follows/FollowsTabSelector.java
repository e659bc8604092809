/*
 * Indicator strip under the follows tabs that shows the indicator for the given tab and hides the
 * other one.
 */
package com.telvolin.main.view.follows;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvolin.R;
import com.telvolin.main.view.follows.FollowsTabContainer.FollowsTab;

public class FollowsTabSelector extends LinearLayout {

	private View subscribeIndicator;
	private View friendTrendsIndicator;

	public FollowsTabSelector(Context context) {
		this(context, null);
	}

	public FollowsTabSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void moveIndicator(FollowsTab tab) {

		switch (tab) {
		case FRIEND_TRENDS:
			// INVISIBLE keeps the hidden indicator's space in the layout, so the strip does not
			// shift when the selection changes.
			subscribeIndicator.setVisibility(INVISIBLE);
			friendTrendsIndicator.setVisibility(VISIBLE);
			break;
		case SUBSCRIBE_CARS:
			subscribeIndicator.setVisibility(VISIBLE);
			friendTrendsIndicator.setVisibility(INVISIBLE);
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// moveIndicator dereferences these, so it can only run after inflation has finished.
		subscribeIndicator = findViewById(R.id.subscribe_cars_indicator);
		friendTrendsIndicator = findViewById(R.id.friend_trends_indicator);
	}
}
