/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class OpenNewFriendsEvent {

    private OpenNewFriendsEvent() {
    }

    public static OpenNewFriendsEvent create() {
        return new OpenNewFriendsEvent();
    }

}
