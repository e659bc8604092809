/*
 * An empty marker object; create returns a fresh instance on every call.
 */
package com.telvolin.main.args;

public class CheckSubscriptionEvent {

    private CheckSubscriptionEvent() {
    }

    public static CheckSubscriptionEvent create() {
        return new CheckSubscriptionEvent();
    }

}
