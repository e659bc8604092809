package com.telvolin.main.args;

import com.telvolin.main.view.follows.FollowsTabContainer;

/**
 * Holds a FollowsTab nested in FollowsTabContainer; the value is stored unchanged, null included.
 */
public class FollowsTabArgsBo {

    private FollowsTabContainer.FollowsTab tab;

    private FollowsTabArgsBo() {
    }

    public static FollowsTabArgsBo of(FollowsTabContainer.FollowsTab tab) {
        FollowsTabArgsBo args = new FollowsTabArgsBo();
        args.tab = tab;
        return args;
    }

    public FollowsTabContainer.FollowsTab getTab() {
        return tab;
    }

}
