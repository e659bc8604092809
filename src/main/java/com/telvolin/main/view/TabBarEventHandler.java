package com.telvolin.main.view;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.main.args.EmptyArgsBg;
import com.telvolin.main.args.PagingStateBf;
import com.telvolin.main.args.EmptyArgsH;
import com.squareup.otto.Subscribe;

/**
 * Bus subscriber that forwards tab-bar events to its container.
 */
class TabBarEventHandler {
	final TabBarContainer container;

	TabBarEventHandler(TabBarContainer container) {
		this.container = container;
	}
	
	@Subscribe
	public void refreshTabs(PagingStateBf pbs) {
		// Counts are stored on the container before the refresh, and the refresh receives the same
		// values.
		container.firstCount = pbs.getPage();
		container.secondCount = pbs.getPageCount();
		Logger.logInfo("TabBarContainer------refreshtabs::"+pbs.isLoaded());
		container.refreshTabCounts(pbs.isLoaded(), container.firstCount, container.secondCount);
	}
	
	@Subscribe
	public void hideTabBar(EmptyArgsBg event) {
		container.setVisibility(View.GONE);
	}
	
	@Subscribe
	public void showTabBar(EmptyArgsH event) {
		container.setVisibility(View.VISIBLE);
	}

}
