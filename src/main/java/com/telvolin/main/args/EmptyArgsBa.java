package com.telvolin.main.args;

/**
 * Carries no data, and create() is the single way to obtain one.
 */
public class EmptyArgsBa {

    private EmptyArgsBa() {
    }

    public static EmptyArgsBa create() {
        return new EmptyArgsBa();
    }

}
