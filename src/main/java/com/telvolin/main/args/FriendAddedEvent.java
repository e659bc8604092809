/*
 * Holds one User passed to of(), the only factory; getUser() returns that same reference without
 * copying.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.User;

public class FriendAddedEvent {

    private User user;

    private FriendAddedEvent() {
    }

    public static FriendAddedEvent of(User user) {
        FriendAddedEvent args = new FriendAddedEvent();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
