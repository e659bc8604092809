package com.telvolin.main.args;

/**
 * Carries no data; the private constructor blocks direct instantiation elsewhere.
 */
public class EmptyArgsD {

    private EmptyArgsD() {
    }

    public static EmptyArgsD create() {
        return new EmptyArgsD();
    }

}
