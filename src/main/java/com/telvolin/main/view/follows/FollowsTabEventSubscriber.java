package com.telvolin.main.view.follows;

import com.telvolin.main.args.RefreshTabsCountEvent;
import com.squareup.otto.Subscribe;

/**
 * Any RefreshTabsCountEvent on the bus makes the tabs re-read their counts. The event's contents
 * are not used.
 */
class FollowsTabEventSubscriber {

    final FollowsTabContainer tabContainer;

    FollowsTabEventSubscriber(FollowsTabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Subscribe
    public void onBusEvent(RefreshTabsCountEvent args) {
        tabContainer.refreshTabCounts();
    }
}
