package com.telvolin.main.args;

/**
 * Carries no data; each create() call returns a separate object.
 */
public class EmptyArgsBs {

    private EmptyArgsBs() {
    }

    public static EmptyArgsBs create() {
        return new EmptyArgsBs();
    }

}
