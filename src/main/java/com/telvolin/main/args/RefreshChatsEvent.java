/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class RefreshChatsEvent {

    private RefreshChatsEvent() {
    }

    public static RefreshChatsEvent create() {
        return new RefreshChatsEvent();
    }

}
