/*
 * Field-less marker type; only create() makes one, as the constructor is private.
 */
package com.telvolin.main.args;

public class LoadMoreFriendTrendsEvent {

    private LoadMoreFriendTrendsEvent() {
    }

    public static LoadMoreFriendTrendsEvent create() {
        return new LoadMoreFriendTrendsEvent();
    }

}
