package com.telvolin.main.args;

/**
 * Carries no data; the private constructor leaves create() as the single entry point.
 */
public class EmptyArgsU2 {

    private EmptyArgsU2() {
    }

    public static EmptyArgsU2 create() {
        return new EmptyArgsU2();
    }

}
