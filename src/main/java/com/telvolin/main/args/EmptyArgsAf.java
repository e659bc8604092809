package com.telvolin.main.args;

/**
 * Carries no data, and the private constructor leaves create() as the only entry point.
 */
public class EmptyArgsAf {

    private EmptyArgsAf() {
    }

    public static EmptyArgsAf create() {
        return new EmptyArgsAf();
    }

}
