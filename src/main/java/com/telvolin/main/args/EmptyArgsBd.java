package com.telvolin.main.args;

/**
 * Carries no data, and each create() call produces a new object.
 */
public class EmptyArgsBd {

    private EmptyArgsBd() {
    }

    public static EmptyArgsBd create() {
        return new EmptyArgsBd();
    }

}
