package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor leaves create() as the sole factory.
 */
public class EmptyArgsBu {

    private EmptyArgsBu() {
    }

    public static EmptyArgsBu create() {
        return new EmptyArgsBu();
    }
}
