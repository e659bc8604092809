package com.telvolin.main.view.follows;

import com.telvolin.main.args.PagingStateBf;
import com.squareup.otto.Subscribe;

/**
 * Any paging-state change on the bus makes the tabs re-read their counts. The event's contents are
 * not used.
 */
class FollowsTabEventSubscriber {

    final FollowsTabContainer tabContainer;

    FollowsTabEventSubscriber(FollowsTabContainer tabContainer) {
        this.tabContainer = tabContainer;
    }

    @Subscribe
    public void onBusEvent(PagingStateBf args) {
        tabContainer.refreshTabCounts();
    }
}
