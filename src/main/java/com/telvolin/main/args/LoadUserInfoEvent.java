/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class LoadUserInfoEvent {

    private LoadUserInfoEvent() {
    }

    public static LoadUserInfoEvent create() {
        return new LoadUserInfoEvent();
    }

}
