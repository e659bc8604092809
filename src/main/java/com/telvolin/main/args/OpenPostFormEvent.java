/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class OpenPostFormEvent {

    private OpenPostFormEvent() {
    }

    public static OpenPostFormEvent create() {
        return new OpenPostFormEvent();
    }

}
