/*
 * Holds one User, set in of(), the only factory since the constructor is private; getUser()
 * returns that reference.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.User;

public class AddFriendEvent {

    private User user;

    private AddFriendEvent() {
    }

    public static AddFriendEvent of(User user) {
        AddFriendEvent args = new AddFriendEvent();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
