/*
 * Holds one string set in of(), the only factory since the constructor is private.
 */
package com.telvolin.main.args;

public class SendChatMessageEvent {

    private String text;

    private SendChatMessageEvent() {
    }

    public static SendChatMessageEvent of(String text) {
        SendChatMessageEvent args = new SendChatMessageEvent();
        args.text = text;
        return args;
    }

}
