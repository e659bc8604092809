package com.telvolin.main.args;

/**
 * Carries no data; instances come only from create().
 */
public class EmptyArgsBc {

    private EmptyArgsBc() {
    }

    public static EmptyArgsBc create() {
        return new EmptyArgsBc();
    }

}
