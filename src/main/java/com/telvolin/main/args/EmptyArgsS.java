package com.telvolin.main.args;

/**
 * Carries no data; each call to create() returns a distinct object.
 */
public class EmptyArgsS {

    private EmptyArgsS() {
    }

    public static EmptyArgsS create() {
        return new EmptyArgsS();
    }

}
