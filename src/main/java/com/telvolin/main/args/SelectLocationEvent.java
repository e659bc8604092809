/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class SelectLocationEvent {

    private SelectLocationEvent() {
    }

    public static SelectLocationEvent create() {
        return new SelectLocationEvent();
    }

}
