/*
 * Stores one int position set in of(); the value is kept as given, negatives included.
 */
package com.telvolin.main.args;

public class ResendChatMessageEvent {

    private int position;

    private ResendChatMessageEvent() {
    }

    public static ResendChatMessageEvent of(int position) {
        ResendChatMessageEvent args = new ResendChatMessageEvent();
        args.position = position;
        return args;
    }

}
