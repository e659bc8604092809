/*
 * Carries one FollowsTabContainer.FollowsTab value, set in of() and returned by getTab(); the
 * private constructor leaves of() as the only factory, and null is stored unchecked.
 */
package com.telvolin.main.args;

import com.telvolin.main.view.follows.FollowsTabContainer;

public class SwitchFollowsTabEvent {

    private FollowsTabContainer.FollowsTab tab;

    private SwitchFollowsTabEvent() {
    }

    public static SwitchFollowsTabEvent of(FollowsTabContainer.FollowsTab tab) {
        SwitchFollowsTabEvent args = new SwitchFollowsTabEvent();
        args.tab = tab;
        return args;
    }

    public FollowsTabContainer.FollowsTab getTab() {
        return tab;
    }

}
