/*
 * Carries a string and a boolean, both set in of(), which is the only way to build one.
 */
package com.telvolin.main.args;

public class ChatImageClickEvent {

    private String text;

    private boolean flag;

    private ChatImageClickEvent() {
    }

    public static ChatImageClickEvent of(String text, boolean flag) {
        ChatImageClickEvent args = new ChatImageClickEvent();
        args.text = text;
        args.flag = flag;
        return args;
    }

}
