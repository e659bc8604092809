/*
 * Carries no data; the private constructor leaves create as its only source.
 */
package com.telvolin.main.args;

public class AddSubscriptionEvent {

    private AddSubscriptionEvent() {
    }

    public static AddSubscriptionEvent create() {
        return new AddSubscriptionEvent();
    }

}
