/*
 * Stores one long user id, assigned in of(); the private constructor leaves of() as the sole
 * factory.
 */
package com.telvolin.main.args;

public class ChatProfileClickEvent {

    private long userId;

    private ChatProfileClickEvent() {
    }

    public static ChatProfileClickEvent of(long userId) {
        ChatProfileClickEvent args = new ChatProfileClickEvent();
        args.userId = userId;
        return args;
    }

}
