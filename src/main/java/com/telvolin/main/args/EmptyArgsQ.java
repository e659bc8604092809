package com.telvolin.main.args;

/**
 * Carries no data; create() is the only way to obtain an instance.
 */
public class EmptyArgsQ {

    private EmptyArgsQ() {
    }

    public static EmptyArgsQ create() {
        return new EmptyArgsQ();
    }

}
