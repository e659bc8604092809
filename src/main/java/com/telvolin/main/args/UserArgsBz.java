package com.telvolin.main.args;

import com.telvolin.main.model.User;

/**
 * Keeps the User reference as given; later changes to that User stay visible.
 */
public class UserArgsBz {

    private User user;

    private UserArgsBz() {
    }

    public static UserArgsBz of(User user) {
        UserArgsBz args = new UserArgsBz();
        args.user = user;
        return args;
    }

    public User getUser() {
        return user;
    }

}
