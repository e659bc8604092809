package com.telvolin.main.args;

import com.telvolin.main.model.User;

/**
 * Holds the caller's User reference without copying it; null is allowed.
 */
public class UserArgsI {

    private User user;

    private UserArgsI() {
    }

    public static UserArgsI of(User user) {
        UserArgsI args = new UserArgsI();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
