package com.telvolin.main.args;

/**
 * Carries no data; create() returns a new instance on every call.
 */
public class EmptyArgsAn {

    private EmptyArgsAn() {
    }

    public static EmptyArgsAn create() {
        return new EmptyArgsAn();
    }

}
