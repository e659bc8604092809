package com.telvolin.main.args;

/**
 * Carries no data; every create() call yields a new instance.
 */
public class EmptyArgsN {

    private EmptyArgsN() {
    }

    public static EmptyArgsN create() {
        return new EmptyArgsN();
    }

}
