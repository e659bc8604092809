/*
 * Holds a single string, set once in of() and returned by getText(); null is stored as given.
 */
package com.telvolin.main.args;

public class CancelFollowEvent {

    private String text;

    private CancelFollowEvent() {
    }

    public static CancelFollowEvent of(String text) {
        CancelFollowEvent args = new CancelFollowEvent();
        args.text = text;
        return args;
    }

    public String getText() {
        return text;
    }

}
