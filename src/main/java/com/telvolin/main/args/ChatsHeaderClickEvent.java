/*
 * Holds no fields; outside code gets instances only through create, never new.
 */
package com.telvolin.main.args;

public class ChatsHeaderClickEvent {

    private ChatsHeaderClickEvent() {
    }

    public static ChatsHeaderClickEvent create() {
        return new ChatsHeaderClickEvent();
    }
}
