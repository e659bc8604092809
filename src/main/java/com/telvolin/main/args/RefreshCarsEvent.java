/*
 * Stateless marker type; each create() call returns a new, field-less instance.
 */
package com.telvolin.main.args;

public class RefreshCarsEvent {

    private RefreshCarsEvent() {
    }

    public static RefreshCarsEvent create() {
        return new RefreshCarsEvent();
    }

}
