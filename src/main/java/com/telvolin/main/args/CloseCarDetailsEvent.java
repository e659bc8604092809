/*
 * No state is carried; the private constructor makes callers go through create.
 */
package com.telvolin.main.args;

public class CloseCarDetailsEvent {

    private CloseCarDetailsEvent() {
    }

    public static CloseCarDetailsEvent create() {
        return new CloseCarDetailsEvent();
    }

}
