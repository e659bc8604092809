package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor routes all creation through create().
 */
public class EmptyArgsAl {

    private EmptyArgsAl() {
    }

    public static EmptyArgsAl create() {
        return new EmptyArgsAl();
    }

}
