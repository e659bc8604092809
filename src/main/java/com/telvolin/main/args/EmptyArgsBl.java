package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor routes creation through create().
 */
public class EmptyArgsBl {

    private EmptyArgsBl() {
    }

    public static EmptyArgsBl create() {
        return new EmptyArgsBl();
    }

}
