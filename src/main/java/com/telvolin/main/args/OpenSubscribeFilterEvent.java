/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class OpenSubscribeFilterEvent {

    private OpenSubscribeFilterEvent() {
    }

    public static OpenSubscribeFilterEvent create() {
        return new OpenSubscribeFilterEvent();
    }

}
