package com.telvolin.main.args;

/**
 * Carries no data; create() returns a fresh instance per call.
 */
public class EmptyArgsBn {

    private EmptyArgsBn() {
    }

    public static EmptyArgsBn create() {
        return new EmptyArgsBn();
    }

}
