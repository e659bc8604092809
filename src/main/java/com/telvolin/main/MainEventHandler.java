/*
 * Bus subscriber that turns MainActivity's events into screen changes. A tab selection updates the
 * title bar and tells the matching fragment. It also logs an analytics event, moves the view
 * pager, records the tab index and then posts CloseFilterEvent on the same bus. A refresh request
 * is fanned out as the refresh event for that one tab. Opening the post form first posts
 * ClosePostFormEvent and then starts PostActivity, and a close event finishes the activity. All
 * work goes through the activity reference held from construction.
 */
package com.telvolin.main;

import android.content.Intent;

import com.telvolin.BusHolder;
import com.telvolin.Logger;
import com.telvolin.main.analytics.AnalyticsHelper;
import com.telvolin.main.args.CloseMainScreenEvent;
import com.telvolin.main.args.CloseFilterEvent;
import com.telvolin.main.args.RefreshCarsEvent;
import com.telvolin.main.args.RefreshChatsEvent;
import com.telvolin.main.args.RefreshFollowsEvent;
import com.telvolin.main.args.RefreshSelfEvent;
import com.telvolin.main.args.RefreshTabContentEvent;
import com.telvolin.main.args.OpenPostFormEvent;
import com.telvolin.main.args.TabSelectedEvent;
import com.telvolin.main.enums.Tab;
import com.telvolin.post.PostActivity;
import com.telvolin.post.params.ClosePostFormEvent;
import com.squareup.otto.Subscribe;

class MainEventHandler {
    /**
     * Owner of every view and fragment touched here; each handler reads these fields directly, so
     * they must already be set when events arrive.
     */
    final MainActivity activity;

    MainEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onTabSelected(TabSelectedEvent e) {
        Logger.logDebug("==========Tab = " + e.getTab());
        // Pager position for the chosen tab: CARS 0, FOLLOWS 1, CHATS 2, SELF 3. It must match the
        // page order in activity.viewPager; a tab outside these cases leaves it at 0.
        int index = 0;
        switch (e.getTab()) {
            case CARS:
                index = 0;
                activity.titleBarContainer.selectTab(Tab.CARS);
                activity.carsFragment.onTabSelected(activity);
                AnalyticsHelper.onEventWithType(activity, "TabBarClickEvent",
                        "车源");
                break;
            case FOLLOWS:
                index = 1;
                activity.titleBarContainer.selectTab(Tab.FOLLOWS);
                activity.followsFragment.onTabSelected(activity);
                AnalyticsHelper.onEventWithType(activity, "TabBarClickEvent",
                        "关注");
                break;

            case CHATS:
                index = 2;
                activity.titleBarContainer.selectTab(Tab.CHATS);
                activity.chatFragment.onTabSelected(activity);
                AnalyticsHelper.onEventWithType(activity, "TabBarClickEvent",
                        "聊天");
                break;

            case SELF:
                index = 3;
                activity.titleBarContainer.selectTab(Tab.SELF);
                activity.selfFragment.onTabSelected(activity);
                AnalyticsHelper.onEventWithType(activity, "TabBarClickEvent",
                        "我的");
                break;
        }

        // false switches pages without smooth scrolling; selectedTab stores the same 0 to 3 index.
        activity.viewPager.setCurrentItem(index, false);
        activity.selectedTab = index;
        // Posted after every tab switch, whichever tab was chosen.
        BusHolder.mainBus.post(CloseFilterEvent.of(false));
    }

    @Subscribe
    public void onRefreshTabContent(RefreshTabContentEvent e) {
        Logger.logInfo("MainActivity----------RefreshTabContentEvent::" + e.getTab());
        // Each tab maps to its own refresh event, so only the subscribers for that tab reload; a
        // tab outside the four cases posts nothing.
        switch (e.getTab()) {
            case CARS:
                BusHolder.mainBus.post(RefreshCarsEvent.create());
                break;
            case FOLLOWS:
                BusHolder.mainBus.post(RefreshFollowsEvent.create());
                break;
            case CHATS:
                BusHolder.mainBus.post(RefreshChatsEvent.create());
                break;
            case SELF:
                BusHolder.mainBus.post(RefreshSelfEvent.create());
                break;
        }
    }

    @Subscribe
    public void onOpenPost(OpenPostFormEvent e) {
        Logger.logDebug("getEvent" + System.currentTimeMillis() + "ms");
        // Posted before PostActivity is started, so any form listening for this event gets it
        // first.
        BusHolder.mainBus.post(ClosePostFormEvent.create());
        Logger.logDebug("startPostActivity" + System.currentTimeMillis() + "ms");
        Intent intent = new Intent(activity, PostActivity.class);
        // Request code 1 identifies this launch when MainActivity gets the result back.
        activity.startActivityForResult(intent, 1);
    }

    @Subscribe
    public void onFinishActivity(CloseMainScreenEvent e) {
        activity.finish();
    }

}
