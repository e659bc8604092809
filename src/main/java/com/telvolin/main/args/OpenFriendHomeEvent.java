/*
 * Wraps one User fixed in of() and read back through getUser(); the value is stored as passed,
 * null included.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.User;

public class OpenFriendHomeEvent {

    private User user;

    private OpenFriendHomeEvent() {
    }

    public static OpenFriendHomeEvent of(User user) {
        OpenFriendHomeEvent args = new OpenFriendHomeEvent();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
