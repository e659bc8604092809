/*
 * A field-less event, built only by create because the constructor is private.
 */
package com.telvolin.main.args;

public class CloseMainScreenEvent {

    private CloseMainScreenEvent() {
    }

    public static CloseMainScreenEvent create() {
        return new CloseMainScreenEvent();
    }

}
