/*
 * A data-free event whose instances come only from the static create.
 */
package com.telvolin.main.args;

public class ChatActionClickEvent {

    private ChatActionClickEvent() {
    }

    public static ChatActionClickEvent create() {
        return new ChatActionClickEvent();
    }

}
