package com.telvolin.main.args;

/**
 * Carries no data, and every create() call returns a distinct instance.
 */
public class EmptyArgsAx {

    private EmptyArgsAx() {
    }

    public static EmptyArgsAx create() {
        return new EmptyArgsAx();
    }

}
