package com.telvolin.main.args;

/**
 * Carries no data; each create() call returns a separate, distinct instance.
 */
public class EmptyArgsAg {

    private EmptyArgsAg() {
    }

    public static EmptyArgsAg create() {
        return new EmptyArgsAg();
    }

}
