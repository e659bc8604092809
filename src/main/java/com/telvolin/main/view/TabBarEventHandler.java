/*
 * Otto subscriber that applies main-bus events to one TabBarContainer. Count refreshes are stored
 * in the container's fields and then passed to refreshTabCounts with the loaded flag, while hide
 * and show events set its visibility to GONE or VISIBLE. It receives events only while registered
 * on a bus.
 */
package com.telvolin.main.view;

import android.view.View;

import com.telvolin.Logger;
import com.telvolin.main.args.HideTabBarEvent;
import com.telvolin.main.args.RefreshTabsCountEvent;
import com.telvolin.main.args.ShowTabBarEvent;
import com.squareup.otto.Subscribe;

class TabBarEventHandler {
	final TabBarContainer container;

	TabBarEventHandler(TabBarContainer container) {
		this.container = container;
	}
	
	@Subscribe
	public void refreshTabs(RefreshTabsCountEvent event) {
		container.friendTrendsCount = event.getFriendTrendsCount();
		container.subscribeCarsCount = event.getSubscribeCarsCount();
		Logger.logInfo("TabBarContainer------refreshtabs::"+event.isLoaded());
		container.refreshTabCounts(event.isLoaded(), container.friendTrendsCount, container.subscribeCarsCount);
	}
	
	@Subscribe
	public void hideTabBar(HideTabBarEvent event) {
		container.setVisibility(View.GONE);
	}
	
	@Subscribe
	public void showTabBar(ShowTabBarEvent event) {
		container.setVisibility(View.VISIBLE);
	}

}
