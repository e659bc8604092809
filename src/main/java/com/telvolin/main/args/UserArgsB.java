package com.telvolin.main.args;

import com.telvolin.main.model.User;

/**
 * Keeps the User reference as passed; null is stored and returned unchanged.
 */
public class UserArgsB {

    private User user;

    private UserArgsB() {
    }

    public static UserArgsB of(User user) {
        UserArgsB args = new UserArgsB();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
