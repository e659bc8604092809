/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class OpenSeniorFilterEvent {

    private OpenSeniorFilterEvent() {
    }

    public static OpenSeniorFilterEvent create() {
        return new OpenSeniorFilterEvent();
    }

}
