package com.telvolin.main.args;

import com.telvolin.main.model.User;

/**
 * Keeps the caller's User reference, so later changes to that User show through.
 */
public class UserArgsAc {

    private User user;

    private UserArgsAc() {
    }

    public static UserArgsAc of(User user) {
        UserArgsAc args = new UserArgsAc();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
