package com.telvolin.common.widget;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Wraps a header animation of a PullDownRefreshListView. onAnimationStart records the refresh
 * state, saves the layout height, shrinks the list by heightOffset and may hide the scrollbar.
 * onAnimationEnd restores that height and the scrollbar and scrolls to the top. It then either
 * starts a pending refresh 100 ms later or, unless refreshing, returns to pull-to-refresh.
 */
class HeaderAnimationListener implements Animation.AnimationListener {
	final PullDownRefreshListView listView;
	private RefreshState animationState;
	private int heightOffset;
	private int originalHeight;

	public HeaderAnimationListener(PullDownRefreshListView listView, int heightOffset) {
		this.heightOffset = heightOffset;
		this.listView = listView;
	}

	public void onAnimationEnd(Animation animation) {
		// Refreshing keeps the header shown at padding 0; any other state gets a negative padding,
		// offset by the header's current top, that hides it.
		listView.setHeaderPadding(animationState == RefreshState.REFRESHING ? 0
				: -PullDownRefreshListView.headerHeight - listView.headerView.getTop());

		listView.setSelection(0);

		ViewGroup.LayoutParams const_lp = listView.getLayoutParams();
		const_lp.height = originalHeight;
		listView.setLayoutParams(const_lp);

		if (listView.hideScrollBar) {
			listView.setVerticalScrollBarEnabled(true);
		}

		if (listView.refreshPending) {
			listView.refreshPending = false;
			listView.postDelayed(new RefreshRunnable(this), 100L);
		} else if (animationState != RefreshState.REFRESHING) {
			listView.setState(RefreshState.PULL_TO_REFRESH);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		animationState = listView.state;

		ViewGroup.LayoutParams const_lp = listView.getLayoutParams();
		originalHeight = const_lp.height;
		const_lp.height = (listView.getHeight() - heightOffset);
		listView.setLayoutParams(const_lp);

		if (listView.hideScrollBar)
			listView.setVerticalScrollBarEnabled(false);
	}
}
