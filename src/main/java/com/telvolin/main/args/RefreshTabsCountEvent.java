package com.telvolin.main.args;

/**
 * Fields start at Java defaults, so friendTrendsCount is 0, subscribeCarsCount is 0 and loaded is
 * false until setters run; the setters accept any int, including negatives.
 */
public class RefreshTabsCountEvent {

    private int friendTrendsCount;

    private int subscribeCarsCount;

    private boolean loaded;

    private RefreshTabsCountEvent() {
    }

    public static RefreshTabsCountEvent create() {
        return new RefreshTabsCountEvent();
    }

    public int getFriendTrendsCount() {
        return friendTrendsCount;
    }

    public void setFriendTrendsCount(int friendTrendsCount) {
        this.friendTrendsCount = friendTrendsCount;
    }

    public int getSubscribeCarsCount() {
        return subscribeCarsCount;
    }

    public void setSubscribeCarsCount(int subscribeCarsCount) {
        this.subscribeCarsCount = subscribeCarsCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

}
