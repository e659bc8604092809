/*
 * Holds a single User assigned in of(), the only factory, and exposed unchanged through getUser()
 * with no setter.
 */
package com.telvolin.main.args;

import com.telvolin.main.model.User;

public class OpenUserHomeEvent {

    private User user;

    private OpenUserHomeEvent() {
    }

    public static OpenUserHomeEvent of(User user) {
        OpenUserHomeEvent args = new OpenUserHomeEvent();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
