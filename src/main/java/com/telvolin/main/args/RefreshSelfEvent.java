/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class RefreshSelfEvent {

    private RefreshSelfEvent() {
    }

    public static RefreshSelfEvent create() {
        return new RefreshSelfEvent();
    }

}
